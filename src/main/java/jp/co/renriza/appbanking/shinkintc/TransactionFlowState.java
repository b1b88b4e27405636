/*
 * Holds state shared across screens of a transaction flow: a fixed list of Activity names, a fixed
 * list of key names, a raw code with a derived processed code, and two callback references.
 * getInstance lazily creates one shared instance; callers set the raw code, handler and screen on
 * it and read them back later. The two name lists are static, so every instance sees the same
 * lists.
 */
package jp.co.renriza.appbanking.shinkintc;

import java.util.ArrayList;
import java.util.List;

import jp.co.renriza.appbanking.shinkinabk.common.util.StringUtils;
import jp.co.renriza.appbanking.shinkintc.listener.ActivityCallback;
import jp.co.renriza.appbanking.shinkintc.listener.MessageCallback;

//Activity名の一覧、キー名の一覧、コード、コールバックを保持する
public class TransactionFlowState {
    private static List<String> activityNames;
    private static TransactionFlowState instance;
    private MessageCallback screen;
    private String rawCode;
    private String processedCode;
    private ActivityCallback handler;
    private static ArrayList<String> keyNames;

    public TransactionFlowState() {
        screen = null;
        handler = null;
        rawCode = "";
        processedCode = "";
        // activityNames and keyNames are static, so each construction, including a direct new
        // call, replaces both lists for all instances.
        activityNames = new ArrayList<>();
        activityNames.add("RegularTransactionChosenActivity");
        activityNames.add("PassbooklessContractAccountChosenActivity");
        activityNames.add("CompositiveAccountOpenItemsChosenActivity");
        activityNames.add("CompositiveAccountOpenConfirmActivity");
        activityNames.add("RegularTProductChosenActivity");
        activityNames.add("RegularTProductExplainActivity");
        activityNames.add("RegularTAmountInputActivity");
        activityNames.add("RegularTContentInputActivity");
        activityNames.add("RegularTContentConfirmActivity");
        activityNames.add("RegularTTransactionDoneActivity");
        activityNames.add("RegularTTransactionExecuteActivity");
        activityNames.add("CItemsCompositiveAccountChosenActivity");
        activityNames.add("RegularCDetailsActivity");
        activityNames.add("RegularCDetailsChosenActivity");
        activityNames.add("RegularCMethodChosenActivity");
        activityNames.add("HalfwayCAttentionNoteConfirmActivity");
        activityNames.add("RegularCContentConfirmActivity");
        activityNames.add("RegularCTransactionExecuteActivity");
        activityNames.add("RegularCTransactionDoneActivity");
        activityNames.add("TItemsCompositiveAccountChosenActivity");
        keyNames = new ArrayList<>();
        keyNames.add("accountNumber");
        keyNames.add("accessToken");
        keyNames.add("customerKanaName");
        keyNames.add("authPassword");
        keyNames.add("contractAccountNumber");
    }

    //自分自身をインスタンス化
    public static synchronized TransactionFlowState getInstance() {
        // synchronized makes concurrent first calls create only one instance; later calls return
        // that same object.
        if (instance == null) {
            instance = new TransactionFlowState();
        }
        return instance;
    }

    private void setProcessedCode(String processedCode) {
        this.processedCode = processedCode;
    }

    //rawCodeを取得
    public String getRawCode() {
        return rawCode;
    }

    //processedCodeを取得
    public String getProcessedCode() {
        return processedCode;
    }

    //handlerを取得
    public ActivityCallback getHandler() {
        return handler;
    }

    //screenを取得
    public MessageCallback getScreen() {
        return screen;
    }

    //keyNamesを取得
    public ArrayList<String> getKeyNames() {
        // Returns the live static list, not a copy, so additions by one caller change what every
        // later caller sees; getActivityNames behaves the same.
        return keyNames;
    }

    //activityNamesを取得
    public List<String> getActivityNames() {
        return activityNames;
    }

    //rawCodeを設定し、先頭1文字を"#98"に置き換えたコードをprocessedCodeに設定
    public void setRawCode(String rawCode) {
        this.rawCode = rawCode;
        // rawCode must be non-null and at least one character long: null throws
        // NullPointerException and "" throws StringIndexOutOfBoundsException from substring(1),
        // after rawCode has already been stored. For "A123", the values "#", "98" and "123" are
        // passed to StringUtils.concat.
        setProcessedCode(StringUtils.concat("#", "98", rawCode.substring(1)));
    }

    //handlerを設定
    public void setHandler(ActivityCallback handler) {
        this.handler = handler;
    }

    //screenを設定
    public void setScreen(MessageCallback screen) {
        this.screen = screen;
    }
}
