// Stand-in for Vault's Permission: the type alone.
package net.milkbowl.vault.permission;

public interface Permission {
}
