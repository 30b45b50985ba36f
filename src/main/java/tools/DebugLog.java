package tools;

public class DebugLog extends td.SimulatorUtils {
}
