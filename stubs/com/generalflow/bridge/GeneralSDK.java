package com.generalflow.bridge;

/**
 * Stand-in for the generalflow bridge SDK, which no registry serves. Nothing is bought here, so
 * ads are always allowed.
 */
public class GeneralSDK {

    private static final GeneralSDK instance = new GeneralSDK();

    public static GeneralSDK getInstance() {
        return instance;
    }

    public boolean shouldShowAds() {
        return true;
    }
}
