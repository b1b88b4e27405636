/*
 * Stand-in bank API server: the endpoints and pages of applications (apply types, terms, application forms, OCR uploads).
 * Empty until that area brings its jobs in; see BankServer's top comment for how to add them.
 */
package bankserver;

final class Applications implements Area {
    @Override
    public void register(BankServer s) {
    }
}
