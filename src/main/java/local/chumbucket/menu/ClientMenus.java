/*
 * Client side of a menu system. It registers chat commands and adds a pause-screen button, and
 * both send menu requests to the server through request(). The server replies with Open payloads,
 * which handle() turns into either a pause-button sync or a MenuScreen. A MenuScreen's type picks
 * the layout that init() builds from a data string split on NUL and newline separators. Static
 * fields hold the button's enabled state, its label and a cached server icon, and the logout
 * handler resets all of them.
 */
package local.chumbucket.menu;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.io.ByteArrayInputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.PlayerFaceRenderer;
import net.minecraft.client.gui.screens.FaviconTexture;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.RegisterClientCommandsEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * All handlers are static, and the annotation subscribes them on the client side only.
 */
@EventBusSubscriber(modid = "sorekillmenus", value = Dist.CLIENT)
public final class ClientMenus {
    /**
     * Set only by a "sync" payload and cleared on logout, so the pause button stays hidden until
     * the server turns it on.
     */
    private static boolean serverMenuEnabled;

    @SubscribeEvent

    public static void clientCommands(RegisterClientCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
        // Each command without an argument only asks the server for a screen; what comes back
        // depends on the server's reply.
        dispatcher.register(Commands.literal("help").executes(c -> clientMenu("main")));
        // A greedy string keeps spaces, so "/home my base" sends the whole "my base" as the home
        // name without opening a menu.
        dispatcher.register(Commands.literal("home").executes(c -> clientMenu("homes"))
                .then(Commands.argument("name", StringArgumentType.greedyString()).executes(c -> {
                    request("home", StringArgumentType.getString(c, "name"), "");
                    return 1;
                })));
        dispatcher.register(Commands.literal("homes").executes(c -> clientMenu("homes")));
        dispatcher.register(Commands.literal("rules").executes(c -> clientMenu("rules")));
        // All four aliases send the same "website" request.
        for (String alias : List.of("store", "website", "discord", "vote"))
            dispatcher.register(Commands.literal(alias).executes(c -> clientMenu("website")));
        dispatcher.register(Commands.literal("rtp").executes(c -> clientMenu("rtp")));
        dispatcher.register(Commands.literal("stats").executes(c -> clientMenu("stats")));
    }
    /**
     * Returning 1 tells Brigadier the command succeeded.
     */
    private static int clientMenu(String action) { request(action, "", ""); return 1; }


    /**
     * The default label, restored on logout; a sync payload can replace it.
     */
    private static String serverButtonText = "Sorekill Menu";
    /**
     * The cached icon texture and the server address it was built for, which loadPauseIcon uses as
     * its cache key.
     */
    private static FaviconTexture pauseIcon;
    private static String pauseIconServer = "";
    /**
     * Computed in pause() and read by renderPauseIcon, so the icon follows wherever the button was
     * placed.
     */
    private static int pauseIconX, pauseIconY;
    @SubscribeEvent
    public static void pause(ScreenEvent.Init.Post event) {
        if (!(event.getScreen() instanceof PauseScreen) || !serverMenuEnabled) return;
        int w = event.getScreen().width, h = event.getScreen().height;
        // The icon is loaded before the label is chosen so that an icon, when present, replaces
        // the text and is drawn over an empty button.
        loadPauseIcon();
        Component label = pauseIcon == null
                ? Component.literal(serverButtonText.toUpperCase(Locale.ROOT)).withStyle(ChatFormatting.RED,
                ChatFormatting.BOLD)
                : Component.empty();
        // The Mods button is found by its visible text, ignoring case; any other text leads to the
        // fixed fallback position.
        var mods = event.getListenersList().stream().filter(AbstractWidget.class::isInstance)
                .map(AbstractWidget.class::cast).filter(widget -> widget.getMessage().getString().equalsIgnoreCase("Mods"))
                .findFirst().orElse(null);
        if (mods == null) {
            // Fallback: the button is 204 wide and centred at h/4+144, and the 16px icon is
            // centred on it (w/2-8) and sits 2px below its top.
            pauseIconX = w / 2 - 8;
            pauseIconY = h / 4 + 146;
            event.addListener(Button.builder(label, b -> request("main", "", ""))
                    .bounds(w / 2 - 102, h / 4 + 144, 204, 20).build());
            return;
        }
        // One new row is added under Mods: 20px of button plus 4px of spacing. Every widget below
        // Mods moves down 24 to make room, so with Mods at y 100 the new button takes 124 and a
        // widget at 124 moves to 148.
        int menuY = mods.getY() + 24;
        event.getListenersList().stream().filter(AbstractWidget.class::isInstance).map(AbstractWidget.class::cast)
                .filter(widget -> widget.getY() > mods.getY()).forEach(widget -> widget.setY(widget.getY() + 24));
        // Centres the 16px icon on the button: a Mods width of 98 gives an offset of (98-16)/2 =
        // 41.
        pauseIconX = mods.getX() + (mods.getWidth() - 16) / 2;
        pauseIconY = menuY + 2;
        event.addListener(Button.builder(label, b -> request("main", "", ""))
                .bounds(mods.getX(), menuY, mods.getWidth(), 20).build());
    }
    @SubscribeEvent
    public static void renderPauseIcon(ScreenEvent.Render.Post event) {
        // Scales the whole 64x64 texture down to 16x16 at the position stored by pause().
        if (event.getScreen() instanceof PauseScreen && pauseIcon != null)
            event.getGuiGraphics().blit(pauseIcon.textureLocation(), pauseIconX, pauseIconY, 16, 16, 0, 0, 64, 64, 64,
                    64);
    }
    /**
     * Resets everything so the next server starts with the button hidden, the default label and no
     * cached icon.
     */
    @SubscribeEvent
    public static void logout(ClientPlayerNetworkEvent.LoggingOut event) {
        serverMenuEnabled = false;
        serverButtonText = "Sorekill Menu";
        pauseIconServer = "";
        if (pauseIcon != null) { pauseIcon.close(); pauseIcon = null; }
    }
    /**
     * Builds the icon texture from the current server entry's favicon bytes, and returns early
     * when there is no entry or no icon. The texture is rebuilt only when the server address
     * changes. If reading or uploading fails, the cache is cleared so the text label is shown
     * instead.
     */
    private static void loadPauseIcon() {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.getCurrentServer() == null || minecraft.getCurrentServer().getIconBytes() == null) { return; }
        String address = minecraft.getCurrentServer().ip;
        // Same server and already loaded: keep the existing texture.
        if (pauseIcon != null && pauseIconServer.equals(address)) { return; }
        // The old texture is closed before being replaced so its resources are released.
        if (pauseIcon != null) { pauseIcon.close(); }
        try {
            // The suffix keeps this texture's key separate from one registered for the bare
            // address.
            pauseIcon = FaviconTexture.forServer(minecraft.getTextureManager(),
                    address + "/sorekillmenus");
            pauseIcon.upload(NativeImage
                    .read(new ByteArrayInputStream(minecraft.getCurrentServer().getIconBytes())));
            pauseIconServer = address;
        } catch (Exception ex) { pauseIcon = null; pauseIconServer = ""; }
    }


    /**
     * enqueueWork moves the static-state changes and screen switch onto the client's main thread.
     */
    public static void handle(MenuNetwork.Open payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            // "sync" only toggles the pause-menu button and sets its label, falling back to the
            // client config's pauseButtonText when the message is blank; every other screen name opens a MenuScreen.
            if (payload.screen().equals("sync")) { serverMenuEnabled = payload.data().equals("1"); serverButtonText = payload.message().isBlank() ? MenuConfig.BUTTON_TEXT.get() : payload.message(); }
            else Minecraft.getInstance().setScreen(new MenuScreen(payload.screen(), payload.data(), payload.message()));
        });
    }

    /**
     * The single path by which commands, buttons and screens reach the server: an action name plus
     * two free-form string arguments.
     */
    static void request(String action, String value, String extra) {
        PacketDistributor.sendToServer(new MenuNetwork.Request(action, value, extra));
    }

    /**
     * One screen class serves every menu type. init() dispatches on type to a builder that lays
     * out widgets from the data string. Item icons collected in icons are painted after the
     * widgets in render().
     */
    static final class MenuScreen extends Screen {
        final String type, data, message; final List<ItemIcon> icons = new ArrayList<>();
        MenuScreen(String type, String data, String message) { super(Component.literal(screenTitle(type, data))); this.type = type; this.data = data; this.message = message; }
        /**
         * For "main", any text before the first NUL, once trimmed, becomes the title. For example,
         * "Welcome\0..." gives "Welcome"; a blank prefix falls back to title(type).
         */
        static String screenTitle(String type, String data) {
            if (type.equals("main") && data.contains("\0")) {
                String configured = data.substring(0, data.indexOf(0)).trim();
                if (!configured.isEmpty()) return configured;
            }
            return title(type);
        }
        /**
         * Fixed titles by type; unknown types get the default heading.
         */
        static String title(String t) { return switch(t) { case "homes"->"HOMES"; case "manage"->"MANAGE HOMES"; case "rtp"->"RANDOM TELEPORT"; case "teleport"->"TELEPORT"; case "pay"->"PAY"; case "rules","server_rules","chat_rules"->"RULES"; case "website"->"WEBSITE"; case "stats"->"PLAYER STATS"; case "denied"->"PERMISSION DENIED"; default->"SOREKILL MENU"; }; }
        /**
         * init() runs again on every resize, so icons and match buttons are cleared first to avoid
         * duplicates. Server rules are the first NUL section of data and chat rules the second; a
         * limit of -1 keeps empty sections. A type with no case gets only its title.
         */
        protected void init() { icons.clear(); teleportButtons.clear(); if (type.equals("main")) loadPauseIcon(); switch (type) { case "main"->main();case "homes"->homes();case "manage"->manage();case "rtp"->rtp();case "teleport"->teleport();case "pay"->pay();case "rules"->rules();case "server_rules"->ruleList(data.split("\0",-1)[0]);case "chat_rules"->ruleList(data.split("\0",-1).length>1?data.split("\0",-1)[1]:"");case "website"->website();case "stats"->stats();case "denied"->denied(); } }
        /**
         * Rows come after the first NUL, one per line, as "label<TAB>action"; a line with no tab
         * gets an empty action. They are laid out in a 3-column grid at y 80.
         */
        void main() { String rows=data.contains("\0")?data.substring(data.indexOf(0)+1):""; if(rows.isBlank()) return; String[] lines=rows.split("\n"); String[][] b=new String[lines.length][2]; for(int i=0;i<lines.length;i++){ String[] pair=lines[i].split("\t",2); b[i]=new String[]{pair[0],pair.length>1?pair[1]:""};} grid(b,3,80); }
        /**
         * Data is "names\0limit". The loop makes limit slots, and slots beyond the saved names
         * become create buttons: names a,b with limit 5 give two lime-dye slots and three gray
         * "[Create new home]" slots. Without a limit section, only the saved names are shown. The
         * leading spaces leave room for the dye icon drawn at xx+4.
         */
        void homes() { String[] halves=data.split("\0",-1); List<String> names=halves[0].isBlank()?List.of():Arrays.asList(halves[0].split("\n")); int limit=halves.length>1?Integer.parseInt(halves[1]):names.size(); int bw=150,gap=6,total=3*bw+2*gap,x=(width-total)/2,y=70; for(int i=0;i<limit;i++){ boolean has=i<names.size(); String n=has?names.get(i):"[Create new home]"; int xx=x+(i%3)*(bw+gap); int yy=y+(i/3)*24; addRenderableWidget(Button.builder(Component.literal("   "+n),b->{ if(has){request("home",n,"");minecraft.setScreen(null);} else minecraft.setScreen(new TextScreen("CREATE NEW HOME","Home name",v->request("sethome",v,""),this)); }).bounds(xx,yy,bw,20).build()); icons.add(new ItemIcon(new ItemStack(has?Items.LIME_DYE:Items.GRAY_DYE),xx+4,yy+2)); }
            // (limit+2)/3 rounds the row count up, so a limit of 5 gives 2 rows and fy = 70+48+8 =
            // 126. Manage reuses the same data without asking the server.
            int fy=y+((limit+2)/3)*24+8; addRenderableWidget(Button.builder(Component.literal("   Manage Homes"),b->minecraft.setScreen(new MenuScreen("manage",data,""))).bounds(width/2-75,fy,150,20).build()); icons.add(new ItemIcon(new ItemStack(Items.RED_DYE),width/2-71,fy+2)); footer(this::backMain); icons.add(new ItemIcon(new ItemStack(Items.RED_BED),width/2-8,42)); }
        /**
         * Each delete button carries a "delhome:" action that activate() decodes. Back requests
         * "homes" again, so the list comes fresh from the server.
         */
        void manage() { String[] h=data.split("\0",-1); List<String> names=h[0].isBlank()?List.of():Arrays.asList(h[0].split("\n")); String[][] rows=new String[names.size()][2]; for(int i=0;i<names.size();i++) rows[i]=new String[]{"Delete "+names.get(i),"delhome:"+names.get(i)}; grid(rows,3,70); footer(()->request("homes","","")); }
        /**
         * The dimension icons sit at y 68, above the buttons at y 100; the middle one is centred
         * on the middle button.
         */
        void rtp() { String[][] b={{"Overworld","rtp_overworld"},{"Nether","rtp_nether"},{"End","rtp_end"}}; grid(b,3,100); icons.add(new ItemIcon(new ItemStack(Items.GRASS_BLOCK),width/2-160,68)); icons.add(new ItemIcon(new ItemStack(Items.NETHERRACK),width/2-8,68)); icons.add(new ItemIcon(new ItemStack(Items.END_STONE),width/2+144,68)); footer(this::backMain); }
        /**
         * Data is a newline list of player names. The responder filters the match list again on
         * every edit; the first call shows all names.
         */
        void teleport() { List<String> players=data.isBlank()?List.of():Arrays.asList(data.split("\n")); EditBox box=new EditBox(font,width/2-150,70,300,20,Component.literal("Player name")); addRenderableWidget(box); addRenderableWidget(Button.builder(Component.literal("Send Request"),b->{ if(box.getValue().isBlank())box.setHint(Component.literal("Please enter a name")); else sendTeleport(box.getValue()); }).bounds(width/2-100,96,200,20).build()); box.setResponder(value->rebuildTeleportMatches(players,value)); rebuildTeleportMatches(players,""); footer(this::backMain); }
        /**
         * Old match buttons are removed before new ones are added, otherwise each keystroke would
         * stack more. The match is a case-insensitive substring, and an empty query keeps every
         * name. Rows start at y 126, 22px apart.
         */
        void rebuildTeleportMatches(List<String> players,String query) { teleportButtons.forEach(this::removeWidget); teleportButtons.clear(); String filter=query.trim().toLowerCase(Locale.ROOT); int y=126; for(String name:players){ if(!filter.isEmpty()&&!name.toLowerCase(Locale.ROOT).contains(filter)) continue; Button button=Button.builder(Component.literal("   "+name),b->sendTeleport(name)).bounds(width/2-100,y,200,20).build(); teleportButtons.add(button); addRenderableWidget(button); y+=22; } }
        void sendTeleport(String player) { request("tpa",player,""); minecraft.setScreen(null); }
        void pay() { minecraft.setScreen(new PayScreen(this)); }
        void rules() { String[][] b={{"Server Rules","server_rules"},{"Chat Rules","chat_rules"}}; grid(b,2,90); footer(this::backMain); }
        /**
         * Each line becomes a bullet, 12px apart. Back rebuilds the rules screen from the same
         * data, so the other list stays reachable without a server round trip.
         */
        void ruleList(String list) { int y=68; for(String line:list.split("\n")){ int yy=y; addRenderableOnly((g,mx,my,pt)->g.drawString(font,"▪ "+line,width/2-180,yy,-1)); y+=12;} footer(()->minecraft.setScreen(new MenuScreen("rules",data,""))); }
        /**
         * Data is "label\nurl"; with no newline, the one line serves as both label and URL. Only
         * http and https URIs are opened, and parse errors are ignored.
         */
        void website() { String[] v=data.split("\n",2); addRenderableWidget(Button.builder(Component.literal(v.length>0?v[0]:"Website"),b->{ try{ URI uri=new URI(v.length>1?v[1]:v[0]); String scheme=uri.getScheme(); if(scheme!=null&&(scheme.equalsIgnoreCase("http")||scheme.equalsIgnoreCase("https"))) Util.getPlatform().openUri(uri);}catch(Exception e){} }).bounds(width/2-120,90,240,20).build()); footer(this::backMain); }
        /**
         * Newline fields in order: money, essence, playtime in ticks, player kills, deaths, mob
         * kills. Missing trailing fields fall back to placeholders, and the § codes set colour and
         * bold.
         */
        void stats() { String[] v=data.split("\n"); String money=v.length>0?shortNumber(v[0]):"—"; String essence=v.length>1?shortNumber(v[1]):"—"; String play=v.length>2?time(Long.parseLong(v[2])):"0m"; String kills=v.length>3?shortNumber(v[3]):"0"; String deaths=v.length>4?shortNumber(v[4]):"0"; String mobs=v.length>5?shortNumber(v[5]):"0"; int y=80; for(String line:List.of("§a§l$ §fMoney §a§l"+money,"§b§l✦ §fEssence §b§l"+essence,"§c§l⚔ §fPlayer Kills §c§l"+kills,"§6§l☠ §fDeaths §6§l"+deaths,"§e§l⏱ §fPlaytime §e§l"+play,"§d§l♨ §fMob Kills §d§l"+mobs)){ int yy=y; addRenderableOnly((g,mx,my,pt)->g.drawCenteredString(font,line,width/2,yy,-1)); y+=14;} footer(this::backMain); }
        /**
         * Shows the payload's message line rather than anything from data.
         */
        void denied() { addRenderableOnly((g,mx,my,pt)->g.drawCenteredString(font,message,width/2,90,-43691)); footer(this::backMain); }
        /**
         * Row-major grid of 150px buttons with 8px gaps, centred. With cols 2, total is 308, so x
         * = (width-308)/2; button i sits in column i%cols and on row y+(i/cols)*24.
         */
        void grid(String[][] rows,int cols,int y) { int bw=150,gap=8,total=cols*bw+(cols-1)*gap,x=(width-total)/2; for(int i=0;i<rows.length;i++){ String label=rows[i][0], action=rows[i][1]; addRenderableWidget(Button.builder(Component.literal(label),b->activate(action)).bounds(x+(i%cols)*(bw+gap),y+(i/cols)*24,bw,20).build()); } }
        /**
         * Actions that open client screens are handled here. "delhome:" is 8 characters, so
         * substring(8) is the home name. Any other action goes to the server unchanged.
         */
        void activate(String action) { if(action.startsWith("delhome:")){request("delhome",action.substring(8),"");minecraft.setScreen(null);} else if(action.equals("rtp")) minecraft.setScreen(new MenuScreen("rtp","","")); else if(action.equals("pay")) minecraft.setScreen(new PayScreen(this)); else if(action.equals("server_rules")||action.equals("chat_rules")) minecraft.setScreen(new MenuScreen(action,data,"")); else request(action,"",""); }
        /**
         * Every menu's Back button sits 32px above the bottom edge.
         */
        void footer(Runnable action) { addRenderableWidget(Button.builder(Component.literal("Back"),b->action.run()).bounds(width/2-100,height-32,200,20).build()); }
        void backMain() { request("main", "", ""); }
        /**
         * Tracked separately so rebuildTeleportMatches can remove exactly the buttons it added.
         */
        final List<Button> teleportButtons=new ArrayList<>();
        /**
         * Draw order: background, widgets, item icons, then player faces found by the button text
         * trimmed of its three leading spaces. The header comes last: the server icon on "main"
         * when one is loaded, otherwise the uppercased title.
         */
        @Override
        public void render(GuiGraphics g,int mx,int my,float pt){ renderBackground(g,mx,my,pt); super.render(g,mx,my,pt); for(ItemIcon i:icons) g.renderItem(i.stack,i.x,i.y); if(type.equals("teleport")&&minecraft.getConnection()!=null) for(Button button:teleportButtons){ PlayerInfo info=minecraft.getConnection().getPlayerInfo(button.getMessage().getString().trim()); if(info!=null) PlayerFaceRenderer.draw(g,info.getSkin(),button.getX()+4,button.getY()+2,16); } if(type.equals("main")&&pauseIcon!=null) g.blit(pauseIcon.textureLocation(),width/2-16,12,32,32,0,0,64,64,64,64); else g.drawCenteredString(font,Component.literal(getTitle().getString().toUpperCase(Locale.ROOT)).withStyle(ChatFormatting.RED,ChatFormatting.BOLD),width/2,24,-43691); } record ItemIcon(ItemStack stack,int x,int y) {}
        /**
         * 1200 ticks make one minute (20 ticks x 60 s). For example, 90000 ticks is 75 minutes,
         * which gives "0d 1h 15m", and 1728000 ticks gives "1d 0h 0m".
         */
        static String time(long ticks){ long m=ticks/1200L; return m/1440+"d "+(m%1440)/60+"h "+(m%60)+"m"; }

        /**
         * Strips commas, then scales by the largest threshold that fits: "2500" becomes "2.5k" and
         * "3000000" becomes "3M". Whole results drop the decimal. Text that does not parse is
         * returned unchanged.
         */
        static String shortNumber(String raw) {
            try {
                double value = Double.parseDouble(raw.replace(",", "").trim());
                double absolute = Math.abs(value);
                String suffix = "";
                double shown = value;

                if (absolute >= 1_000_000_000D) {
                    shown = value / 1_000_000_000D;
                    suffix = "B";
                } else if (absolute >= 1_000_000D) {
                    shown = value / 1_000_000D;
                    suffix = "M";
                } else if (absolute >= 1_000D) {
                    shown = value / 1_000D;
                    suffix = "k";
                }

                // Below 1000 there is no suffix: "12.34" becomes "12.3" and "7" stays "7".
                if (suffix.isEmpty()) {
                    return value == Math.rint(value)
                            ? String.format(Locale.US, "%.0f", value)
                            : String.format(Locale.US, "%.1f", value);
                }

                return shown == Math.rint(shown)
                        ? String.format(Locale.US, "%.0f%s", shown, suffix)
                        : String.format(Locale.US, "%.1f%s", shown, suffix);
            } catch (Exception ex) {
                return raw;
            }
        }
    }
    /**
     * A generic one-field prompt. Confirm ignores blank input; otherwise it passes the text to the
     * consumer and closes all screens. Back returns to the screen it was given.
     */
    static final class TextScreen extends Screen { final String label; final Consumer<String> done; final Screen back; EditBox box; TextScreen(String title,String label,Consumer<String> d,Screen back){super(Component.literal(title)); this.label=label; done=d; this.back=back;} protected void init(){ box=new EditBox(font,width/2-150,80,300,20,Component.literal(label)); addRenderableWidget(box); addRenderableWidget(Button.builder(Component.literal("Confirm"),b->{ if(!box.getValue().isBlank()){done.accept(box.getValue()); minecraft.setScreen(null);} }).bounds(width/2-100,108,200,20).build()); addRenderableWidget(Button.builder(Component.literal("Back"),b->minecraft.setScreen(back)).bounds(width/2-100,height-32,200,20).build()); } @Override public void render(GuiGraphics g,int x,int y,float p){renderBackground(g,x,y,p); super.render(g,x,y,p); g.drawCenteredString(font,Component.literal(getTitle().getString()).withStyle(ChatFormatting.RED,ChatFormatting.BOLD),width/2,28,-43691);} }
    /**
     * Checks name first, then amount, and hints at the first empty field. When both are filled it
     * sends "pay" with the name as value and the amount text as extra, and stays open.
     */
    static final class PayScreen extends Screen { final Screen back; EditBox name, amount; PayScreen(Screen b){super(Component.literal("PAY")); back=b;} protected void init(){ name=new EditBox(font,width/2-150,68,300,20,Component.literal("Player name")); amount=new EditBox(font,width/2-150,96,300,20,Component.literal("Amount")); addRenderableWidget(name); addRenderableWidget(amount); addRenderableWidget(Button.builder(Component.literal("Confirm Payment"),b->{ if(name.getValue().isBlank())name.setHint(Component.literal("Please enter a name")); else if(amount.getValue().isBlank())amount.setHint(Component.literal("Please enter an amount")); else request("pay",name.getValue(),amount.getValue()); }).bounds(width/2-100,124,200,20).build()); addRenderableWidget(Button.builder(Component.literal("Back"),b->minecraft.setScreen(back)).bounds(width/2-100,height-32,200,20).build()); } @Override public void render(GuiGraphics g,int x,int y,float p){renderBackground(g,x,y,p); super.render(g,x,y,p); g.drawCenteredString(font,getTitle(),width/2,28,-43691);} }

    /**
     * Holds only static handlers and nested screens, so it is never instantiated.
     */
    private ClientMenus() {}
}
