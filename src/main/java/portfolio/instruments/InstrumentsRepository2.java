package portfolio.instruments;

import app.account.Account2;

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
    @Nullable
    Object getInstruments(@NonNull Continuation<? super List<Account2>> $completion);

    /**
     * Возвращает все доступные инструменты на рынке.
     */
    @Nullable
    Object getInstrumentsByMarket(@NonNull MarketType market, @NonNull Continuation<? super List<Account2>> $completion);

    /**
     * Unlike the getters, this is not suspending and takes no Continuation. Its nullable Object
     * result is untyped, so callers must check it themselves.
     */
    @Nullable
    Object reload();
}
