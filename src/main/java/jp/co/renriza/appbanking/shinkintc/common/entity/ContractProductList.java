/*
 * Holds the offered time-deposit products as ProductInfo entries, together with the operation date
 * the list applies to, that date kept as an unparsed string.
 */
package jp.co.renriza.appbanking.shinkintc.common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 定期預金商品一覧格納クラス.
 */
public class ContractProductList implements Serializable {
    private String operationDate;
    private List<ProductInfo> productList;

    public String getOperationDate() {
        return operationDate;
    }
    public List<ProductInfo> getProductList() {
        return productList;
    }
    public void setOperationDate(String operationDate) {
        this.operationDate = operationDate;
    }
    public void setProductList(List<ProductInfo> productList) {
        this.productList = productList;
    }
}
