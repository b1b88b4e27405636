// Stand-in for the OCR engine's card scanner factory e.a.a.a.a.b_2 (the engine maker's library,
// served by no registry), written from its caller OcrPhotographyActivity: a(photoMode,
// correctionLevel, templateFile) builds an engine that searches for the card by its form template.
package e.a.a.a.a;

import jp.calvavo.library.dl.android.DlScanClipEngine;
import jp.calvavo.library.scanclip.android.ScanClipEngine;
import jp.calvavo.library.scanclip.android.ScanClipException;

public class b_2 {

    public static ScanClipEngine a(int photoMode, int correctionLevel, String templateFile) throws ScanClipException {
        return new DlScanClipEngine(photoMode, correctionLevel, templateFile);
    }
}
