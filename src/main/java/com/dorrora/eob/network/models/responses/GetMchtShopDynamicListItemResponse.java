/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.dorrora.eob.network.models.responses;

public class GetMchtShopDynamicListItemResponse {
}
