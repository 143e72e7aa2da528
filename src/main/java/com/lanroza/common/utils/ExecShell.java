/*
 * Only commands listed in the enum can run. executeCommand passes the argument array straight to
 * the process without a shell, reads standard output to its end line by line and returns the
 * lines. check_su_binary runs which with the argument su, which prints a path when an su program
 * is found.
 */
package com.lanroza.common.utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs one of a fixed set of shell commands and returns what it prints.
 */
public class ExecShell {

    public enum SHELL_CMD {
        /**
         * An argument array, so no shell parses or expands it.
         */
        check_su_binary(new String[]{"/system/xbin/which", "su"});

        final String[] command;

        SHELL_CMD(String[] command) {
            this.command = command;
        }
    }

    /**
     * The command's output lines, or null when it cannot run or prints nothing.
     */
    public static List<String> executeCommand(SHELL_CMD shellCmd) {
        List<String> lines = new ArrayList<>();
        try {
            // Any failure, such as the which binary not existing at that path, returns null, the
            // same result as no output.
            Process process = Runtime.getRuntime().exec(shellCmd.command);
            // Only standard output is read; error output is left unread.
            try (BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = in.readLine()) != null) {
                    lines.add(line);
                }
            }
        } catch (Exception e) {
            return null;
        }
        // Empty output becomes null, so callers only need to check for null.
        return lines.isEmpty() ? null : lines;
    }
}
