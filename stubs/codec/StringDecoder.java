package codec;

/** Stand-in for the hidden-string decoder: it decodes nothing and hands back its input unchanged. */
public class StringDecoder {
    public StringDecoder(int mode, DecoderParams params) {
    }

    public String decode(String value) {
        return value;
    }
}
