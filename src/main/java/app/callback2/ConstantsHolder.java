package app.callback2;

public final class ConstantsHolder {

    public static final String defaultValue =
            StringDecoder.decode(new byte[]{});
}
