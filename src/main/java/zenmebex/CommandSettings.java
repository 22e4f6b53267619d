/*
 * Holds the settings of one subcommand, set only through the nested Builder and exposed read-only:
 * its name, its minimum argument count, whether it is player-only, and two permission flags. The
 * executor builds one per subcommand and consults it on each call to decide whether to run the
 * command, refuse it or report its usage.
 */
package zenmebex;

public class CommandSettings {

	private String name;
	private int length;
	private boolean playerOnly;
	private boolean permissionRequired;
	private boolean permissionOptional;

	public CommandSettings(Builder builder) {
		this.name = builder.name;
		this.length = builder.length;
		this.playerOnly = builder.playerOnly;
		this.permissionRequired = builder.permissionRequired;
		this.permissionOptional = builder.permissionOptional;
	}

	public static class Builder {
		private String name;
		private int length;
		private boolean playerOnly;
		private boolean permissionRequired;
		private boolean permissionOptional;

		/**
		 * Defaults are length 1 (just the subcommand name), open to console senders, permission
		 * checked and not optional; reload, for example, keeps all of them.
		 */
		public Builder(String name) {
			this.name = name;
			this.length = 1;
			this.playerOnly = false;
			this.permissionRequired = true;
			this.permissionOptional = false;
		}

		public Builder setName(String name) {
			this.name = name;
			return this;
		}

		/**
		 * The length counts the subcommand name itself, so 3 means the name plus two arguments,
		 * and the executor compares it against args.length with >=.
		 */
		public Builder setLength(int length) {
			this.length = length;
			return this;
		}

		public Builder setPlayerOnly(boolean playerOnly) {
			this.playerOnly = playerOnly;
			return this;
		}

		public Builder setPermissionRequired(boolean permissionRequired) {
			this.permissionRequired = permissionRequired;
			return this;
		}

		public Builder setPermissionOptional(boolean permissionOptional) {
			this.permissionOptional = permissionOptional;
			return this;
		}

		public CommandSettings build() {
			return new CommandSettings(this);
		}
	}

	public String getCommandName() {
		return name;
	}

	public int getLength() {
		return length;
	}

	public boolean isPlayerOnly() {
		return playerOnly;
	}

	public boolean isPermissionRequired() {
		return permissionRequired;
	}

	public boolean isPermissionOptional() {
		return permissionOptional;
	}
}
