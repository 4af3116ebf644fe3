/*
 * Declares an empty public presenter class with no superclass, fields or methods.
 */
package com.zenvetia.meiyu.modules.performance.presenter;

public class GetActivityDocumentPresenterImpl{

}
