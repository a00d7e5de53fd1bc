/*
 * Stand-in for the CanHub image cropper (com.canhub.cropper, not served in the form called):
 * CropImageView, here only its crop shapes, which the crop request names.
 */
package com.canhub.cropper;

/**
 * Unlike the library's CropImageView, not a view.
 */
public final class CropImageView {
    private CropImageView() {
    }

    public enum CropShape { RECTANGLE, OVAL }
}
