package com.jgoodies.app.lifecycle;

/**
 * Describes the application's configuration, such as the node name,
 * product name, version, vendor, copyright, edition, company, license
 * and icon path. Instances are unmodifiable.
 *
 */
public final class AppConfig {
 
    private final String nodeName;
    private final String productName;
    private final String version;
    private final String iconPath;
    private final String vendor;
    private final String copyright;
    private final String edition;
    private final String company;
    private final String license; 
    private final String agreementValue;
    private final String description;
    private final String updateServer;
    private final String checkFrequency;
    private final String reportUrl;
    
    /**
     * Constructs an instance of <code>AppConfig</code>.
     */
    public AppConfig(String nodeName, String productName,
            String version, String iconPath, String copyright, 
             String vendor, String edition, String company, 
             String license, String agreementValue, String description,
             String updateServer, String checkFrequency, String reportUrl) {
        this.nodeName = nodeName;
        this.productName = productName;
        this.version = version;
        this.iconPath = iconPath;
        this.copyright = copyright;
        this.vendor = vendor;
        this.edition = edition;
        this.company = company;
        this.license = license;
        this.agreementValue = agreementValue;
        this.description = description;
        this.updateServer = updateServer;
        this.checkFrequency = checkFrequency;
        this.reportUrl = reportUrl;
    }
    
    /**
     * Answers the node name. The node name is used to
     * identify a unique node within the user preferences.
     * 
     * @return the node name
     */
    public String getNodeName() {
        return nodeName;
    }
    
    /**
     * Answers the product's long main title.
     * 
     * @return the product's name
     */
    public String getProductName() {
        return productName;
    }

    /**
     * Answers the copyright information.
     * 
     * @return the copyright of the vendor and product
     */
    public String getCopyright() {
        return copyright;
    }
    
    /**
     * Answers the application's short name.
     * 
     * @return the product's short name.
     */
    public String getShortName() {
        return getProductName();
    }
    
    /**
     * Answers the current version.
     * 
     * @return the version of the current product edition.
     */
    public String getVersion() {
        return version;
    }
    
    /**
     * Answers the application's icon path.
     * 
     * @return the product's icon path
     */
    public String getIconPath() {
        return iconPath;
    }    

    /**
     * Answers the complete product's name with version, vendor and edition.
     */
    public String getFullTitle() {
        return
            getProductName()
            + ' '
            + getVersion()
            + decode("")
            + getVendorAndEdition();
    }

     /**
     * Answers the vendor's name.
     * 
     * @return the vendor's name
     */
    public String getVendor() {
        return vendor;
    }
    
    /**
     * Returns the vendor and edition, separated by a space.
     * 
     * @return vendor and edition
     */
    public String getVendorAndEdition() {
        return getVendor() + ' ' + getEdition();
    }

    /**
     * Answers the current product edition.
     * 
     * @return the name of the current product edition.
     */
    public String getEdition() {
        return edition;
    }

    /**
     * Answers the current product name and version, separated by a space.
     * 
     * @return product name and version
     */
    public String getNameAndVersion() {
        return getProductName() + ' ' + getVersion();
    }

    /**
     * Answers the current product's license code.
     * 
     * @return the product's license code
     */
    public String getLicense() {
        return license;
    }
    
    /**
     * Returns the company.
     * 
     * @return the company
     */
    public String getCompany() {
        return company;
    }

    /**
     * Returns the value that the user's accepted agreement must match.
     */
    public String getAgreementValue() {
        return agreementValue;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the update server URL, shown in the update notice.
     */
    public String getUpdateServer() {
        return updateServer;
    }

    public String getCheckFrequency() {
        return checkFrequency;
    }

    /**
     * Returns the URL shown in bug reports.
     */
    public String getReportUrl() {
        return reportUrl;
    }
    
    private static String decode(final String s) {
	    char[] chars = s.toCharArray();
	    for (int i = 0, size = chars.length; i < size; i++) {
	        int index = i;
	        switch (index % 5) {
	        case 0:
	            index = 102;
	            break;
	        case 1:
	            index = 19;
	            break;
	        case 2:
	            index = 57;
	            break;
	        case 3:
	            index = 64;
	            break;
	        default:
	            index = 59;
	            break;
	        }
	        chars[i] = (char) (chars[i] ^ index);
	    }
	    return new String(chars);
	}
}
