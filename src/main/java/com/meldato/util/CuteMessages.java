/*
 * Builds the Adventure text components that a plugin sends as chat output: section headers, help
 * rows, per-feature toggle notices and status lines, bulk enable and disable notices, a reset
 * notice and a permission error. Each method is a stateless static factory that appends colored
 * pieces to an empty, unstyled root, so every piece keeps its own color and decoration. Callers
 * send the returned Component, and nothing is cached or shared between calls.
 */
package com.meldato.util;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.format.TextDecoration;

public class CuteMessages {

    /**
     * Bold is applied only to the title child, so the ornaments stay plain. For example,
     * header("Help") reads "*:...* Help *..:*".
     */
    public static Component header(String title) {
        return Component.text("")
                .append(Component.text("*:..", NamedTextColor.LIGHT_PURPLE))
                .append(Component.text(".* ", NamedTextColor.AQUA))
                .append(Component.text(title, NamedTextColor.GOLD).decorate(TextDecoration.BOLD))
                .append(Component.text(" *", NamedTextColor.AQUA))
                .append(Component.text("..:*", NamedTextColor.LIGHT_PURPLE));
    }

    /**
     * The two leading spaces indent each row beneath a header, giving the form "  command -
     * description".
     */
    public static Component helpLine(String command, String description) {
        return Component.text("")
                .append(Component.text("  ", NamedTextColor.WHITE))
                .append(Component.text(command, NamedTextColor.YELLOW))
                .append(Component.text(" - ", NamedTextColor.GRAY))
                .append(Component.text(description, NamedTextColor.WHITE));
    }

    /**
     * Both branches share the prefix and the feature segment and differ only in the state word,
     * its color, the punctuation and the closing remark. For example, toggleMessage("Drops", true)
     * reads "[RandomAll] Drops is now ENABLED! Let the chaos begin~".
     */
    public static Component toggleMessage(String feature, boolean enabled) {
        if (enabled) {
            return Component.text("")
                    .append(Component.text("[RandomAll] ", NamedTextColor.LIGHT_PURPLE))
                    .append(Component.text(feature, NamedTextColor.GOLD))
                    .append(Component.text(" is now ", NamedTextColor.WHITE))
                    .append(Component.text("ENABLED", NamedTextColor.GREEN).decorate(TextDecoration.BOLD))
                    .append(Component.text("! ", NamedTextColor.WHITE))
                    .append(Component.text("Let the chaos begin~", NamedTextColor.AQUA));
        } else {
            return Component.text("")
                    .append(Component.text("[RandomAll] ", NamedTextColor.LIGHT_PURPLE))
                    .append(Component.text(feature, NamedTextColor.GOLD))
                    .append(Component.text(" is now ", NamedTextColor.WHITE))
                    .append(Component.text("DISABLED", NamedTextColor.RED).decorate(TextDecoration.BOLD))
                    .append(Component.text(". ", NamedTextColor.WHITE))
                    .append(Component.text("Back to normal~", NamedTextColor.GRAY));
        }
    }

    public static Component statusLine(String feature, boolean enabled) {
        Component status;
        NamedTextColor featureColor;

        // An enabled feature gets a bold green tag and a white name, while a disabled one gets a
        // red tag and a gray name. "[OFF] " is one character longer than "[ON] ", so names in a
        // list shift by one column.
        if (enabled) {
            status = Component.text("[ON] ", NamedTextColor.GREEN).decorate(TextDecoration.BOLD);
            featureColor = NamedTextColor.WHITE;
        } else {
            status = Component.text("[OFF] ", NamedTextColor.RED);
            featureColor = NamedTextColor.GRAY;
        }

        return Component.text("")
                .append(Component.text("  ", NamedTextColor.WHITE))
                .append(status)
                .append(Component.text(feature, featureColor));
    }

    /**
     * Takes no feature name because the notice covers every feature at once.
     */
    public static Component allEnabled() {
        return Component.text("")
                .append(Component.text("[RandomAll] ", NamedTextColor.LIGHT_PURPLE))
                .append(Component.text("MAXIMUM CHAOS ACTIVATED! ", NamedTextColor.RED).decorate(TextDecoration.BOLD))
                .append(Component.text("Everything is randomized now~", NamedTextColor.AQUA));
    }

    public static Component allDisabled() {
        return Component.text("")
                .append(Component.text("[RandomAll] ", NamedTextColor.LIGHT_PURPLE))
                .append(Component.text("All randomizations ", NamedTextColor.WHITE))
                .append(Component.text("DISABLED", NamedTextColor.RED).decorate(TextDecoration.BOLD))
                .append(Component.text(". Peace restored~", NamedTextColor.GRAY));
    }

    public static Component resetMessage() {
        return Component.text("")
                .append(Component.text("[RandomAll] ", NamedTextColor.LIGHT_PURPLE))
                .append(Component.text("Everything has been reset! ", NamedTextColor.WHITE))
                .append(Component.text("Fresh start~", NamedTextColor.GREEN));
    }

    /**
     * Unlike the other notices, this is a single red component with no "[RandomAll]" prefix.
     */
    public static Component noPermission() {
        return Component.text("You don't have permission to use this command!", NamedTextColor.RED);
    }
}
