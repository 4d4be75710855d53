package app.billing3;

/**
 * A converter between tokens and their stored JSON form.
 */
public interface TokenSerializer extends ConverterBase {
}
