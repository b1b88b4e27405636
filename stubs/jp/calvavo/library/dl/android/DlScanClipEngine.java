// Stand-in for the OCR engine's missing class jp.calvavo.library.dl.android.DlScanClipEngine (the
// engine maker's library, served by no registry), written from its callers: ScanClipFactory and
// the card scanner factory e.a.a.a.a.b_2 build it, and it adds the quadrangle search and the
// perspective correction to ScanClipEngineImpl through the same native side. Both run only behind
// the licence check, which the native stand-in (stubs/native/scanclip_dist.c) never passes.
package jp.calvavo.library.dl.android;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

import jp.calvavo.library.scanclip.android.Quadrangle;
import jp.calvavo.library.scanclip.android.ScanClipEngineImpl;
import jp.calvavo.library.scanclip.android.ScanClipEngineNative;
import jp.calvavo.library.scanclip.android.ScanClipException;
import jp.calvavo.library.scanclip.android.ScanImage;

public class DlScanClipEngine extends ScanClipEngineImpl {

    private final ScanClipEngineNative engine = new ScanClipEngineNative();

    /** The search's photo mode (-1: the default). */
    private final int photoMode;

    /** The correction's level (-1: the default). */
    private final int correctionLevel;

    /** The form template that the search matches; null for any four-cornered document. */
    private final String templateFile;

    /** The settings A and B are the photo mode and the correction level; C selects nothing here. */
    public DlScanClipEngine(int algoA, int algoB, int algoC) {
        this(algoA, algoB, null);
    }

    public DlScanClipEngine(int photoMode, int correctionLevel, String templateFile) {
        this.photoMode = photoMode;
        this.correctionLevel = correctionLevel;
        this.templateFile = templateFile;
    }

    /** The four corners, top left, top right, bottom right, bottom left, in the image's pixels. */
    @Override
    public Quadrangle detectQuadrangle(ScanImage image) throws ScanClipException {
        checkLicensed();
        if (image == null || image.isReleased()) {
            throw new ScanClipException(101);
        }
        IntBuffer vertices = intBuffer(8);
        if (!engine.searchTransformCoordinatesForFormEx(image.getHandle(), vertices, photoMode, templateFile, intBuffer(1))) {
            throw new ScanClipException(engine.getErrorCode());
        }
        Quadrangle quad = new Quadrangle();
        for (int i = 0; i < 4; i++) {
            quad.setX(i, vertices.get(2 * i));
            quad.setY(i, vertices.get(2 * i + 1));
        }
        return quad;
    }

    /** The document inside quad, cropped and made rectangular: a new image, to be released too. */
    @Override
    public ScanImage correctPerspective(ScanImage image, Quadrangle quad) throws ScanClipException {
        checkLicensed();
        if (image == null || image.isReleased() || quad == null) {
            throw new ScanClipException(101);
        }
        IntBuffer rect = intBuffer(8);
        for (int i = 0; i < 4; i++) {
            rect.put(2 * i, quad.getX(i));
            rect.put(2 * i + 1, quad.getY(i));
        }
        long corrected = engine.correctPerspectiveDistortionAndCropEx(image.getHandle(), rect, correctionLevel);
        if (corrected == 0) {
            throw new ScanClipException(engine.getErrorCode());
        }
        return new ScanImage(corrected, engine.getImageWidth(corrected), engine.getImageHeight(corrected),
                engine.getImageDepth(corrected) == 1);
    }

    private static IntBuffer intBuffer(int size) {
        return ByteBuffer.allocateDirect(size * 4).order(ByteOrder.nativeOrder()).asIntBuffer();
    }
}
