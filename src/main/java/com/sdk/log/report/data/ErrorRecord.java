package com.sdk.log.report.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Errors the SDK met, kept for its error report.
 */
public class ErrorRecord {
    public static List<String> errorList = Collections.synchronizedList(new ArrayList<>());
}
