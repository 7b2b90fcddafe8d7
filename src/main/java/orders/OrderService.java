package orders;

import java.math.BigDecimal;

import kotlin.coroutines.Continuation;

import app.briritia.model.BririTiaTaxModel;
import briritia.withdraw.BririTiaWithdrawModel;

/**
 * Интерфейс сервиса операций по заявкам.
 *
 */
public interface OrderService {
    /**
     * Размещение заявки
     */
    Object placeOrder(String notificationTemplate, BigDecimal quantity, boolean isMobile, String notificationType, String operationType, String href, String title, String text, Continuation<? super String> continuation);

    /**
     * Загрузка данных счёта
     */
    Object fetchAccountInfo(Continuation<? super BririTiaWithdrawModel> continuation);

    /**
     * Вычисление комиссии заявки
     */
    Object calculateCommission(BririTiaTaxModel model, Continuation<? super BigDecimal> continuation);


}
