/*
 * Turns a network result into a parsed promo preview response by reading its string payload as
 * JSON with Jackson. Results that are not a success, or that carry null data, map to null instead
 * of failing.
 */
package preview;

import com.fasterxml.jackson.databind.ObjectMapper;

import converter.Converter;

import inv.feature.sbercmsservice.impl.data.responses.preview.PromoPreviewResponse;
import inv.network.NetResult;

import java.io.IOException;

public final class PromoPreviewMapper extends Converter {
    public final ObjectMapper objectMapper;

    public PromoPreviewMapper(ObjectMapper objectMapper) {
        this.objectMapper = objectMapper;
    }

    @Override
    public final Object convert(Object message) {
        NetResult result = (NetResult) message;
        String data;
        // The data is cast to String, so a success result holding another payload type fails here
        // with a ClassCastException.
        if (result instanceof NetResult.Success && (data = (String) ((NetResult.Success) result).getData()) != null) {
            try {
                return objectMapper.readValue(data, PromoPreviewResponse.class);
            } catch (IOException e) {
                // A parse failure leaves as the original IOException; the throw keyword only marks
                // the branch as ending, because sneakyThrow never returns.
                throw sneakyThrow(e);
            }
        } else {
            return null;
        }
    }

    // Passes a checked exception on unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
