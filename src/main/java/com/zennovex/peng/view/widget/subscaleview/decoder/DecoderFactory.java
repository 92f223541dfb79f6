package com.zennovex.peng.view.widget.subscaleview.decoder;

/**
 * An interface for a factory that creates new decoders.
 */
public interface DecoderFactory<T> {

    /**
     * Create a new instance of the decoder.
     *
     * @return a new instance of the decoder.
     * @throws IllegalAccessException if the class or initializer isn't accessible.
     * @throws InstantiationException if this {@code Class} represents an abstract class,
     *      an interface, an array class, a primitive type, or void;
     *      or if the class has no nullary constructor;
     *      or if the instantiation fails for some other reason.
     */
    T make() throws IllegalAccessException, InstantiationException;

}
