package codec;

/** Stand-in for the hidden-string decoder's parameters: it keeps nothing and decodes nothing. */
public class DecoderParams {
    public DecoderParams(int mode) {
    }
}
