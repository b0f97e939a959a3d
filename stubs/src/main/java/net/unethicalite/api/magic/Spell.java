// Stand-in for the host: a spell.
package net.unethicalite.api.magic;

public interface Spell
{
	boolean canCast();
}
