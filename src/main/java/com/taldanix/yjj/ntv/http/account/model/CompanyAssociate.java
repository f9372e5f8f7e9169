/*
 * Describes a company as it appears in the login meta data, where LoginRetMeta parses it from JSON
 * strings. It can convert itself into a Company.
 */
package com.taldanix.yjj.ntv.http.account.model;

public class CompanyAssociate {

    private Long id;
    private String companyName;
    private String companyNumber;
    private String companyId;


    public CompanyAssociate(Long id, String companyName, String companyNumber,
            String companyId) {
        this.id = id;
        this.companyName = companyName;
        this.companyNumber = companyNumber;
        this.companyId = companyId;
    }

    public CompanyAssociate() {
    }

    public String getCompanyId() {
        return this.companyId;
    }

    public String getCompanyName() {
        return this.companyName;
    }

    public String getCompanyNumber() {
        return this.companyNumber;
    }

    public Long getId() {
        return this.id;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyNumber(String companyNumber) {
        this.companyNumber = companyNumber;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Returns a new Company on each call, copying companyId, companyName as the name and
     * companyNumber as the number. The id is not copied, so keyId stays null. For example, id 5,
     * name "A", number "01" and companyId "c1" become a Company with keyId null, id "c1", name "A"
     * and number "01".
     */
    public Company convert() {
        Company cur = new Company();
        cur.setCompanyId(companyId);
        cur.setName(companyName);
        cur.setNumber(companyNumber);
        return cur;
    }
}
