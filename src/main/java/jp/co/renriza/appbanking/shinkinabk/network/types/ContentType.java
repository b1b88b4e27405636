/*
 * Pairs a file extension with a MIME type for multipart uploads. Its only constant, IMAGE_JPEG,
 * names files with .jpg and sends them as image/jpeg.
 */
package jp.co.renriza.appbanking.shinkinabk.network.types;

public enum ContentType {
    IMAGE_JPEG("jpg","image/jpeg");

    private String extension;
    private String mimeType;

    ContentType(String extension, String mimeType) {
        this.extension = extension;
        this.mimeType = mimeType;
    }

    public String getExtension() {
        return extension;
    }

    public String getMimeType() {
        return mimeType;
    }
}
