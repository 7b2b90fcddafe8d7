package app.auth.error;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.collections.MapsKt;

public final class ErrorParamsBuilder {

    public final ErrorCodeMapper errorCodeMapper;

    public ErrorParamsBuilder(ErrorCodeMapper errorCodeMapper) {
        this.errorCodeMapper = errorCodeMapper;
    }

    /**
     * Строит параметры ошибки.
     *
     * @param ex        исключение
     * @param timeStamp время начала действия (для вычисления паузы), 0 если отсутствует
     * @return мапа параметров ошибки: "error" -> типизированный код, "ParamParam" -> дней паузы
     */
    @NonNull
    public Map<String, String> buildErrorParams(@NonNull Throwable ex, long timeStamp) {
        // The stage suffix is never requested here, so "error" always holds just "attr/error".
        String typedCode = ErrorCodeMapper.toErrorCode(ex, false);

        Number pause = null;
        // A timeStamp of 0 means there is no start time, and "ParamParam" is then left out. toDays
        // truncates, so 36 hours elapsed gives 1 and anything under 24 hours gives 0.
        if (timeStamp != 0) {
            pause = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - timeStamp);
        }

        Map<String, String> params = MapsKt.createMapBuilder();
        params.put("error", typedCode);
        if (pause != null) {
            params.put("ParamParam", String.valueOf(pause.longValue()));
        }

        return MapsKt.build(params);
    }
}
