package com.zennoza.android.sdk.common.location;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

/**
 * A location as the SDK hands it to the app: the server's code and message, the place (country to
 * fence) and the position. A location whose place is unknown (code "0.FALNF") may still carry a
 * position.
 */
public class FALocation implements Serializable {

    private static final long serialVersionUID = -6281410932787615304L;

    private final String code;
    private final String message;
    private String country;
    private String state;
    private String city;
    private String cityLocality;
    private String buildingName;
    private Set<FACategoryObject> buildingCharacteristics;
    private String propertyPrimaryBrand;
    private Set<String> propertySecondaryBrands;
    private String locationName;
    private String fullAddress;
    private String sectionInfo;
    private String clientLocationIdentifier;
    private SectionType sectionType;
    private String primaryBrand;
    private Set<String> secondaryBrands;
    private String floorName;
    private FAGPSData gpsData;
    private Set<FACategoryObject> locationCategories;
    private String near;
    private String locationKey;
    private Map<String, FALocationAttribute> locationAttributes;

    public FALocation(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public FALocation setCountry(String country) {
        this.country = country;
        return this;
    }

    public FALocation setState(String state) {
        this.state = state;
        return this;
    }

    public FALocation setCity(String city) {
        this.city = city;
        return this;
    }

    public FALocation setCityLocality(String cityLocality) {
        this.cityLocality = cityLocality;
        return this;
    }

    public FALocation setBuildingName(String buildingName) {
        this.buildingName = buildingName;
        return this;
    }

    public FALocation setBuildingCharacteristics(Set<FACategoryObject> buildingCharacteristics) {
        this.buildingCharacteristics = buildingCharacteristics;
        return this;
    }

    public FALocation setPropertyPrimaryBrand(String propertyPrimaryBrand) {
        this.propertyPrimaryBrand = propertyPrimaryBrand;
        return this;
    }

    public FALocation setPropertySecondaryBrands(Set<String> propertySecondaryBrands) {
        this.propertySecondaryBrands = propertySecondaryBrands;
        return this;
    }

    public FALocation setLocationName(String locationName) {
        this.locationName = locationName;
        return this;
    }

    public FALocation setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
        return this;
    }

    public FALocation setSectionInfo(String sectionInfo) {
        this.sectionInfo = sectionInfo;
        return this;
    }

    public FALocation setClientLocationIdentifier(String clientLocationIdentifier) {
        this.clientLocationIdentifier = clientLocationIdentifier;
        return this;
    }

    public FALocation setSectionType(SectionType sectionType) {
        this.sectionType = sectionType;
        return this;
    }

    public FALocation setPrimaryBrand(String primaryBrand) {
        this.primaryBrand = primaryBrand;
        return this;
    }

    public FALocation setSecondaryBrands(Set<String> secondaryBrands) {
        this.secondaryBrands = secondaryBrands;
        return this;
    }

    public FALocation setFloorName(String floorName) {
        this.floorName = floorName;
        return this;
    }

    public FALocation setGpsData(FAGPSData gpsData) {
        this.gpsData = gpsData;
        return this;
    }

    public FALocation setLocationCategories(Set<FACategoryObject> locationCategories) {
        this.locationCategories = locationCategories;
        return this;
    }

    public FALocation setNear(String near) {
        this.near = near;
        return this;
    }

    public FALocation setLocationKey(String locationKey) {
        this.locationKey = locationKey;
        return this;
    }

    /**
     * @throws IllegalArgumentException if an attribute or its name is missing
     */
    public FALocation setLocationAttributes(Map<String, FALocationAttribute> locationAttributes) {
        if (locationAttributes.containsKey(null) || locationAttributes.containsValue(null)) {
            throw new IllegalArgumentException("Location attributes need a name and a value");
        }
        this.locationAttributes = locationAttributes;
        return this;
    }

    public FAGPSData getGpsData() {
        return gpsData;
    }

    /**
     * @return whether the place is known (the server named its fence)
     */
    public boolean isLocationAvailable() {
        return locationName != null;
    }

    public boolean isGpsAvailable() {
        return gpsData != null;
    }

    @Override
    public String toString() {
        return "FALocation{code=" + code + ", message=" + message + ", locationName=" + locationName + ", fullAddress=" + fullAddress
                + ", sectionType=" + sectionType + ", floorName=" + floorName + ", buildingName=" + buildingName
                + ", city=" + city + ", state=" + state + ", country=" + country + ", gpsData=" + gpsData
                + ", locationKey=" + locationKey + "}";
    }
}
