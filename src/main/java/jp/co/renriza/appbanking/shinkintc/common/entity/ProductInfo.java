/*
 * Describes one time-deposit product by code, name and description, all strings;
 * ContractProductList carries a list of these. No field is checked, so a product may lack a code
 * or name until one is set.
 */
package jp.co.renriza.appbanking.shinkintc.common.entity;

import java.io.Serializable;

/**
 * 商品情報.
 */
public class ProductInfo implements Serializable {
    private String productCd;
    private String productDescription;
    private String productName;

    public String getProductCd() {
        return productCd;
    }
    public String getProductDescription() {
        return productDescription;
    }
    public String getProductName() {
        return productName;
    }
    public void setProductCd(String productCd) {
        this.productCd = productCd;
    }
    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }
    public void setProductName(String productName) {
        this.productName = productName;
    }
}
