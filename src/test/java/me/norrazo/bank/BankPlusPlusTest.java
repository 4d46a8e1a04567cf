package me.norrazo.bank;

import static org.junit.jupiter.api.Assertions.*;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BankPlusPlusTest {
    /**
     * A fresh directory for every test, so no config or bank data carries from one test into
     * another.
     */
    @TempDir
    Path dir;

    // Starts the stand-in server in dir with the plug-in on the class path, types the lines, stops it
    private String run(String... lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out, stderr = System.err;
        System.setOut(new PrintStream(out, true));
        System.setErr(System.out);
        try {
            Server server = new Server(dir.toFile());
            server.load(getClass().getClassLoader());
            // The server reads lines until the input runs out and then disables each plug-in, so
            // no stop line is needed.
            server.console(new BufferedReader(new StringReader(String.join("\n", lines))));
        } finally {
            // Restored in finally so a failing run does not leave later tests printing into the
            // buffer.
            System.setOut(stdout);
            System.setErr(stderr);
        }
        return out.toString();
    }

    private Path file(String name) {
        return dir.resolve("plugins/BankPlusPlus/" + name);
    }

    private static void has(String out, String... parts) {
        for (String part : parts) assertTrue(out.contains(part), part);
    }

    @Test
    void startWritesSettingsAndIgnoresTheConsole() throws Exception {
        // Only the enable log line appears, so the two console commands print nothing at all.
        assertEquals("[BankPlusPlus] Bank++ v2 Enabled!\n", run("bank", "bank help"));
        has(Files.readString(file("config.yml")), "symbol: Credits", "normal: 5000", "vip: 500000", "percent: 10.0", "cost: 200", "pack: false", "data: 1001");
        // A config holding only card.cost leaves every other setting to the plug-in's own
        // fallbacks.
        Files.writeString(file("config.yml"), "card:\n  cost: 50\n");
        // The card now costs 50 instead of 200, so the starting 1000.0 drops to 950.0.
        has(run("join Steve", "as Steve /bank help", "as Steve /bank card", "as Steve /bank"), "(50 cr)", "Balance: 950.0");
    }

    @Test
    void operatorsAloneGetAdminLinesAndAlerts() throws Exception {
        // A 150000 deposit is over the 100k alert line, so the alert should reach the operator and
        // the console but never Steve.
        String out = run("join Steve", "join Alex", "op Alex", "as Steve /bank help", "as Alex /bank help", "as Steve /bank admin", "as Alex /bank admin",
                "as Steve /bank deposit 150000", "as Steve /bank");
        // The setpin line must come straight before Alex's output, which shows Steve's help ends
        // without the admin line.
        has(out, "[Steve] /bank setpin - Set your 4-digit PIN\n[Alex]", "[Alex] /bank admin - Admin Panel\n[Alex] Admin Tax Vault: 0.0\n",
                "[Alex] [Alert] Steve transaction > 100k: 150000.0\n[console] [Alert]");
        // No BEDROCK means Steve's dashboard lacks the operator-only vault slot.
        assertFalse(out.contains("[Steve] [Alert]") || out.contains("BEDROCK"));
    }

    @Test
    void dashboardClicksAndHistory() throws Exception {
        // Slot numbers are those the menus print: 16 shows history and 26 is Back. The inv line
        // checks that the clicks were cancelled, since only the card sits in the inventory.
        String out = run("join Alex", "op Alex", "as Alex /bank", "click Alex 16", "as Alex /bank card", "as Alex /bank deposit 250", "as Alex /bank deposit abc",
                "as Alex /bank deposit -5", "as Alex /bank deposit NaN",
                "as Alex /bank", "click Alex 12", "click Alex 10", "click Alex 26", "click Alex 26", "click Alex 16", "inv Alex", "gamemode creative Alex",
                "as Alex /bank", "as Alex /bank card");
        // Trace: 1000.0, minus 200 for the card, plus 250 gives 1050.0. The abc, -5 and NaN
        // deposits add no history. Creative mode has its own 0.0 balance, so buying a card there
        // fails.
        has(out, "Balance: 1000.0 | Loan: 0.0", "26 BEDROCK Admin Vault access\n[Alex] hears BLOCK_NOTE_BLOCK_PLING", "History » No transactions yet.", "Balance: 1050.0",
                "Won (₩) | Cost: 40 Credits | Fee: 2 Credits\n  26 BARRIER Back\n[Alex] opens ZBank",
                "Vault: 0.0\n[Alex] closes ZBank Dashboard\n[Alex] History » [-200] Card Purchase\n[Alex] History » [+250.0] Deposit\n",
                "inventory\n  0 PAPER Bank Card | Owner: Alex | Right-click to access bank\n[Alex] opens ZBank Dashboard\n  10 PLAYER_HEAD Your Account | Balance: 0.0",
                "[Alex] Not enough money.");
        // History is kept as an ordered YAML list, oldest first.
        has(Files.readString(file("bankdata_v2.yml")), "history:\n    - '[-200] Card Purchase'\n    - '[+250.0] Deposit'");
    }

    @Test
    void cardOpensTheBankWithThePin() throws Exception {
        // A wrong PIN ends the prompt, so the next hi is ordinary chat. Crafting compares sorted
        // ingredients, so the order typed does not matter.
        String out = run("join Steve", "join Alex", "as Steve /bank card", "use Steve 0", "as Steve /bank setpin", "as Steve 12a4", "as Steve 4321", "as Steve hi",
                "use Steve 0", "as Steve 1111", "as Steve hi", "craft Alex BOOK PAPER", "craft Alex BOOK PAPER WRITABLE_BOOK", "inv Alex", "use Alex 0");
        has(out, "PIN first! /bank setpin\n", "Try again.\n[Steve] PIN set successfully!\n[Steve] <Steve> hi\n[Alex] <Steve> hi\n",
                "Enter your 4-digit PIN in chat.\n[Steve] Incorrect PIN.\n[Steve] <Steve> hi\n", "no recipe\n",
                "Owner: Unregistered | Right-click to access bank\n[Alex] This card does not belong to you!\n");
        // PIN replies are cancelled chat and must never be echoed to players.
        assertFalse(out.contains("> 12a4") || out.contains("> 4321"));
        // The second run starts from the saved data: 1000 − 200 − 200 = 600.0, and the saved PIN
        // 4321 still opens the bank.
        has(run("join Steve", "as Steve /bank card", "use Steve 0", "as Steve 4321"), "Accepted. Opening Bank...\n[Steve] opens ZBank Dashboard\n  10 PLAYER_HEAD Your Account | Balance: 600.0");
        // The PIN is saved quoted so it reads back as text, not a number.
        has(Files.readString(file("bankdata_v2.yml")), "creative-balance: 0.0", "pin: '4321'", "frozen: false");
    }

    @Test
    void loanInterestRunsAfter1200TicksThenEvery24000() throws Exception {
        Files.createDirectories(file(""));
        Files.writeString(file("bankdata_v2.yml"), "players:\n  " + UUID.nameUUIDFromBytes("OfflinePlayer:Steve".getBytes()) + ":\n    loan: 1000.0\n");
        // Ticks: join makes 1 and tick 1198 makes 1198 more, so /bank runs at 1199, before the
        // first charge at 1200. After 24000 more ticks comes a second charge: 1000 → 1050 →
        // 1102.5, which matches 5% compounded twice.
        has(run("join Steve", "tick 1198", "as Steve /bank", "tick 24000", "as Steve /bank"), "Loan: 1000.0", "Loan: 1102.5");
        has(Files.readString(file("bankdata_v2.yml")), "loan: 1102.5");
    }
}
