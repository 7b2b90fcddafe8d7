package app.velnotro;

import inv.feature.corpactions.impl.presentation.ininstrument.MelteNorInInstrumentFragment;

/**
 * Фабрика корпоративных действий, которые могут быть добавлены в инструмент
 * Фабрика позволяет по идентификатору корпоративного действия возвращать нужный View
 */
public interface MelteNorFragmentFactory {

	/**
	 * Возвращает Fragment для корпоративного действия
	 *
	 * @param melteNorId актуальный идентификатор корпоративного действия
	 */
	MelteNorInInstrumentFragment findMelteNorFragment(String melteNorId);
}
