/*
 * Stand-in bank API server: the endpoints and pages of accounts and the web passbook (lists, statements, memos, fixed deposits).
 * Empty until that area brings its jobs in; see BankServer's top comment for how to add them.
 */
package bankserver;

final class AccountsPassbook implements Area {
    @Override
    public void register(BankServer s) {
    }
}
