/*
 * Notification kinds, each with a CSS hex colour that NotifyWindow uses as the label background.
 */
package com.telvozo.pos.notify;

public enum NotifyType {
    SUCCESS_NOTIFICATION("#2e8b57"),
    ERROR_NOTIFICATION("#c0392b"),
    WARNING_NOTIFICATION("#e67e22");

    private final String color;

    NotifyType(String color) {
        this.color = color;
    }

    public String getColor() {
        return color;
    }
}
