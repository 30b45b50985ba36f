package utils;

public class SimulatorUtils extends td.SimulatorUtils {
}
