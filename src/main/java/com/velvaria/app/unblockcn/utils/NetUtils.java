/*
 * Measures round-trip delay to a host. It resolves the host to an IP address, runs the system ping
 * once and parses the average time from its output. It returns the integer part as a string, or ""
 * when no line matches or reading fails.
 */
package com.velvaria.app.unblockcn.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class NetUtils {
    public static String getDelay(String ipAddress) {
        String strPing = "/system/bin/ping -c 1 " + getInetAddress(ipAddress);
        String strResult = "";
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(strPing);
            try (BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()))) {
                String content = "";
                while ((content = bufferedReader.readLine()) != null) {
                    // For the line "rtt min/avg/max/mdev = 12.345/23.456/34.567/0.123 ms",
                    // starting the search at index 20 skips the slashes in the label. That gives i
                    // = 29 and j = 32, so the result is "23".
                    if (content.contains("avg")) {
                        int i = content.indexOf("/", 20);
                        int j = content.indexOf(".", i);
                        System.out.println("延迟:" + content.substring(i + 1, j));
                        strResult = content.substring(i + 1, j);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            // The ping process ends with each measure.
            if (process != null) {
                process.destroy();
            }
        }
        return strResult;
    }

    /**
     * Returns "" when the name cannot be resolved, because the exception is caught and the empty
     * default is kept.
     */
    public static String getInetAddress(String url) {
        String ipAddress = "";
        try {
            InetAddress inetAddress = InetAddress.getByName(url);
            ipAddress = inetAddress.getHostAddress();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        return ipAddress;
    }
}
