package utils;

public class NetworkTypeUtils extends td.NetworkTypeUtils {
}
