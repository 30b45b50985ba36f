package utils;

public class SystemUsageUtils extends td.SystemUsageUtils {
}
