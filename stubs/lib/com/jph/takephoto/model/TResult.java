package com.jph.takephoto.model;

/**
 * Stand-in for TakePhoto's result: the picture taken.
 */
public class TResult {

    private final TImage image;

    public TResult(TImage image) {
        this.image = image;
    }

    public TImage getImage() {
        return image;
    }
}
