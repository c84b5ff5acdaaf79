/*
 * Response model grouping scored items under one standard name, with StandardDetails listing the
 * SecurityWrongList entries for that standard.
 */
package com.sytador.monitor.dto.res;

import java.util.List;

public class SecurityContentList {

    /**
     * These fields are package-private, so other classes in this package can also reach them
     * directly.
     */
    String StandardName;

    List<SecurityWrongList> StandardDetails;


    public String getStandardName() {
        return StandardName;
    }

    public void setStandardName(String standardName) {
        StandardName = standardName;
    }

    public List<SecurityWrongList> getStandardDetails() {
        return StandardDetails;
    }

    public void setStandardDetails(List<SecurityWrongList> standardDetails) {
        StandardDetails = standardDetails;
    }
}
