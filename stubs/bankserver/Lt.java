/*
 * Stand-in bank API server: the endpoints and pages of shinkinlt, the loss report.
 * Empty until that area brings its jobs in; see BankServer's top comment for how to add them.
 */
package bankserver;

final class Lt implements Area {
    @Override
    public void register(BankServer s) {
    }
}
