package com.taldanix.yjj.ntv.http.base.models;

/**
 * ResponseStatus.meta: extra values the server may attach to a status. Nothing reads them, so no
 * field is declared.
 */
public class MetaBean {
}
