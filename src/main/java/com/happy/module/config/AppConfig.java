package com.happy.module.config;

/**
 * Process-wide settings: the server address chosen at start-up and the version-check result.
 */
public class AppConfig {
    public static String base_url = "https://app.example/";
    public static boolean versionVerified;
}
