/*
 * Pairs a product with the offer token chosen for it. The constructor casts the builder's two
 * Object fields, so it expects a builder filled through setProductDetails and setOfferToken.
 */
package billing2;

public final class ProductDetailsParams {
  public final ProductDetails productDetails;
  public final String offerToken;

public static ProductDetailsParamsBuilder newBuilder() {
    return new ProductDetailsParamsBuilder();
  }
  public final ProductDetails getProductDetails() {
    return productDetails;
  }

  public final String getOfferToken() {
    return offerToken;
  }

  public ProductDetailsParams(ProductDetailsParamsBuilder productDetailsParamsBuilder) {
    this.productDetails = (ProductDetails) productDetailsParamsBuilder.productDetails;
    this.offerToken = (String) productDetailsParamsBuilder.offerToken;
  }
}
