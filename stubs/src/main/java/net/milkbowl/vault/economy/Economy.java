// Stand-in for Vault's Economy: the type alone.
package net.milkbowl.vault.economy;

public interface Economy {
}
