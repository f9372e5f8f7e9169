/*
 * Holds a company's local key, string id, name and number. Gson fills companyId from the JSON key
 * id. CompanyAssociate.convert builds instances through the no-argument constructor and setters,
 * which leaves keyId null.
 */
package com.taldanix.yjj.ntv.http.account.model;

import com.google.gson.annotations.SerializedName;

public class Company {
    private Long keyId;
    /**
     * Read and written under the name id, so a JSON id maps to this field and not to keyId.
     */
    @SerializedName("id")
    private String companyId;
    private String name;
    private String number;

    public Company(Long keyId, String companyId, String name, String number) {
        this.keyId = keyId;
        this.companyId = companyId;
        this.name = name;
        this.number = number;
    }

    public Company() {
    }

    public String getCompanyId() {
        return this.companyId;
    }

    public Long getKeyId() {
        return this.keyId;
    }

    public String getName() {
        return this.name;
    }

    public String getNumber() {
        return this.number;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setKeyId(Long keyId) {
        this.keyId = keyId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
