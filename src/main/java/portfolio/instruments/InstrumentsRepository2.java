package portfolio.instruments;

import account.Account;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import inv.util.instruments.MarketType;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Репозиторий инструментов.
 */
public interface InstrumentsRepository2 {

    /**
     * Возвращает все доступные инструменты.
     */
    Object getInstruments(@NonNull Continuation<? super List<Account>> $completion);

    /**
     * Возвращает все доступные инструменты на рынке.
     */
    Object getInstrumentsByMarket(@NonNull MarketType market, @NonNull Continuation<? super List<Account>> $completion);

    /**
     * Unlike the getters, this is not suspending and takes no Continuation. Its Object
     * result is untyped, so callers must check it themselves.
     */
    Object reload();
}
