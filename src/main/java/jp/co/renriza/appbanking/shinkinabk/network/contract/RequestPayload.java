/*
 * Contract for supplying file bytes by part name, plus the content type used to encode them in
 * multipart uploads.
 */
package jp.co.renriza.appbanking.shinkinabk.network.contract;

import java.util.Map;

import jp.co.renriza.appbanking.shinkinabk.network.types.ContentType;

public interface RequestPayload {

    // ファイルリスト
    Map<String, byte[]> getFileParts();

    // コンテンツタイプ
    ContentType getContentType();
}
