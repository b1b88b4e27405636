/*
 * Request kinds dispatched by HttpClientManager.request: form POST, GET, and POST with a JSON
 * body.
 */
package jp.co.renriza.appbanking.shinkinabk.network.types;

public enum HttpMethod {
    POST,
    GET,
    POST_JSON
}
