package jp.co.renriza.appbanking.shinkin.android.entity;

import jp.co.renriza.appbanking.shinkinabk.auth.entity.MakeToken;

/**
 * 017:パスワード変更の応答。トークン発行(MakeToken)と同じ形で、新しいアクセストークンとリフレッシュトークンを返す。
 */
public class PasswordChangeOutput extends MakeToken {
}
