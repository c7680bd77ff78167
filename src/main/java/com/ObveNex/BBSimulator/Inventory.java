/*
 * Shows a carousel of items for the player's inventory and for the food and protein shops. The
 * items list holds ids that index into prepareditems, whose 39 templates are built for ids 0 to 38
 * in order. The calls must come in order. The constructor preloads assets, Init fetches them and
 * builds the templates and buttons, and then one of InitPlayerInventory, InitFoodShop or
 * InitProteineShop fills the ids. SetShow resets the view before opening, and Draw runs each
 * frame. The close button hands control back to the game scene or to whichever shop scene was
 * stored.
 */
package com.ObveNex.BBSimulator;

import com.ObveNex.BBSimulator.states.State;
import com.badlogic.gdx.utils.Array;

import triple.gdx.Atlas;
import triple.gdx.Batch;
import triple.gdx.Font;
import triple.gdx.Label;
import triple.gdx.Region;
import triple.gdx.Touch;
import triple.gdx.TripleButton;
import triple.gdx.TripleManager;
import triple.gdx.TripleMath;
import triple.gdx.TripleSound;

//Инвентарь
public class Inventory
{
	
	//Предметы находящиеся в инвентаре
	private Array<Integer> items;
	
	//Базовые предметы всех типов инструментов
	public Array<InventoryItem> prepareditems;
	
	/**
	 * Shows the current item's description. SetDescription keeps it in step with currentitem.
	 */
	private Label label;
	
	private TripleButton close;
	
	private TripleButton left, right;
	/**
	 * Slide animation measured in slots: it is ±1 just after an arrow press and decays toward 0 in
	 * Draw.
	 */
	private float offset;
	
	/**
	 * A position in items, not an item id.
	 */
	private int currentitem;
	
	private Font font;
	private Region panel, ico_back;
	
	private GameScene gamescene;
	private ProductsScene productsscene;
	private ProteineScene proteinescene;
	
	private TripleSound click, ok;
	
	private TripleButton button_buy; //Кнопка "Покупка"
	
	/**
	 * Vertical offset of the carousel row from the screen centre.
	 */
	private static final float inv_offset = 80;
	
	/**
	 * Opening animation: SetShow sets it to 1, so Draw starts at zoom 0.75 and eases back to 1.
	 */
	private float menu_offset = 0.0f;
	
	/**
	 * Restarts the opening zoom and selects the first item. Init must have run first, because
	 * SetDescription writes to the label.
	 */
	public void SetShow()
	{
		menu_offset = 1.0f;
		this.currentitem = 0;
		SetDescription();
	}
	
	//Инициализация инвентаря
	public Inventory(TripleManager assets, GameScene _gamescene)
	{
		// This only preloads. The assets are fetched in Init.
		prepareditems = new Array<InventoryItem>();
		items = new Array<Integer>();
		currentitem = 0;
		
		gamescene = _gamescene;
		
		//Атласы
		assets.PreloadAtlas("gamescene").
			PreloadAtlas("inventory").
			PreloadSound("click").
			PreloadSound("ok");
	}
	
	//Инициализация базовых предметов
	private void InitItems(TripleManager assets)
	{	
		// Order matters: the template for id n must sit at index n, because lookups use
		// prepareditems.get(id).
		prepareditems.add(new InventoryItem(assets, 0));
		prepareditems.add(new InventoryItem(assets, 1));
		prepareditems.add(new InventoryItem(assets, 2));
		prepareditems.add(new InventoryItem(assets, 3));
		prepareditems.add(new InventoryItem(assets, 4));
		prepareditems.add(new InventoryItem(assets, 5));
		prepareditems.add(new InventoryItem(assets, 6));
		prepareditems.add(new InventoryItem(assets, 7));
		prepareditems.add(new InventoryItem(assets, 8));
		prepareditems.add(new InventoryItem(assets, 9));
		prepareditems.add(new InventoryItem(assets, 10));
		prepareditems.add(new InventoryItem(assets, 11));
		prepareditems.add(new InventoryItem(assets, 12));
		prepareditems.add(new InventoryItem(assets, 13));
		prepareditems.add(new InventoryItem(assets, 14));
		prepareditems.add(new InventoryItem(assets, 15));
		prepareditems.add(new InventoryItem(assets, 16));
		prepareditems.add(new InventoryItem(assets, 17));
		prepareditems.add(new InventoryItem(assets, 18));
		prepareditems.add(new InventoryItem(assets, 19));
		prepareditems.add(new InventoryItem(assets, 20));
		prepareditems.add(new InventoryItem(assets, 21));
		prepareditems.add(new InventoryItem(assets, 22));
		prepareditems.add(new InventoryItem(assets, 23));
		prepareditems.add(new InventoryItem(assets, 24));
		prepareditems.add(new InventoryItem(assets, 25));
		prepareditems.add(new InventoryItem(assets, 26));
		prepareditems.add(new InventoryItem(assets, 27));
		prepareditems.add(new InventoryItem(assets, 28));
		prepareditems.add(new InventoryItem(assets, 29));
		prepareditems.add(new InventoryItem(assets, 30));
		prepareditems.add(new InventoryItem(assets, 31));
		prepareditems.add(new InventoryItem(assets, 32));
		prepareditems.add(new InventoryItem(assets, 33));
		prepareditems.add(new InventoryItem(assets, 34));
		prepareditems.add(new InventoryItem(assets, 35));
		prepareditems.add(new InventoryItem(assets, 36));
		prepareditems.add(new InventoryItem(assets, 37));
		prepareditems.add(new InventoryItem(assets, 38));
	}
	
	//Делает предметы из текструры
	private void CropAllItems()
	{
		for(int i=0;i<prepareditems.size;i++)
		{
			prepareditems.get(i).Crop();
		}
	}
	
	//Добавляем предмет
	public void AddItem(int n)
	{
		// There is no duplicate or range check, so the id must be below prepareditems.size for
		// later lookups.
		items.add(n);
	}
	
	//Инициализация
	public void Init(TripleManager assets)
	{
		Atlas gamescene = assets.GetAtlas("gamescene");
		Atlas inventory = assets.GetAtlas("inventory");
		
		panel = gamescene.GetRegionByName("panel");
		font = assets.GetFont("font");
				
		click = assets.GetSound("click");
		
		left = new TripleButton(inventory.GetRegionByName("left_arrow_1"),
				inventory.GetRegionByName("left_arrow_2"));
		// The arrows sit 260 pixels either side of the centre, on the carousel row.
		left.SetPosition(Game.ClientW2()-260, Game.ClientH2()-inv_offset);
		right = new TripleButton(inventory.GetRegionByName("right_arrow_1"),
				inventory.GetRegionByName("right_arrow_2"));
		right.SetPosition(Game.ClientW2()+260, Game.ClientH2()-inv_offset);
		
		ico_back = inventory.GetRegionByName("inv_back");
		
		// The box is 800 wide and starts 400 left of centre, so it is centred.
		label = new Label(font, -24, Game.ClientW2()-400, Game.ClientH2(), 800, 72, Label.Align.CENTER);
		close = new TripleButton(gamescene.GetRegionByName("close_1"),
								gamescene.GetRegionByName("close_2"));
		close.SetW(100);
		close.SetH(100);
		
		ok=assets.GetSound("ok");
		
		InitItems(assets);
		
		button_buy = new TripleButton(null);
	}
	
	//Инициализация инвентаря игрока
	public void InitPlayerInventory(TripleManager assets)
	{	
		// Starting inventory ids. The food shop uses 22 to 32 and the protein shop uses 33 to 38.
		AddItem(0);
		AddItem(1);
		AddItem(21);
		AddItem(20);
		AddItem(19);
		AddItem(18);
		AddItem(6);	
	}
	
	//Инициализация продуктов
	public void InitFoodShop(ProductsScene productscene)
	{
		// Stored so the close button can return this shop to its game state.
		this.productsscene = productscene;
		AddItem(22);
		AddItem(23);
		AddItem(24);
		AddItem(25);
		AddItem(26);
		AddItem(27);
		AddItem(28);
		AddItem(29);
		AddItem(30);
		AddItem(31);
		AddItem(32);
	}
	
	//Инициализация протеинов
	public void InitProteineShop(ProteineScene proteinescene)
	{
		this.proteinescene = proteinescene;
		AddItem(33);
		AddItem(34);
		AddItem(35);
		AddItem(36);
		AddItem(37);
		AddItem(38);
	}
	
	//Нарисовать инвентарь
	public void Draw(Batch b, float dt, boolean isshop)
	{
		
		b.SetWhiteColor();
		b.Zoom(1.0f - menu_offset/4.0f);
		
		//Панель
		b.DrawRegionCentered(panel, Game.ClientW2(), Game.ClientH2(),1.2f,false);
		
		b.SetColor(1.0f, 1.0f, 0.5f, 1);
		String text;
		if(!isshop)
			if(Game.ENGLISH) text = "INVENTORY";
			else text = "ИНВЕНТАРЬ";
		else 
			if(Game.ENGLISH) text = "SHOP";
			else text = "МАГАЗИН";
		b.DrawTextCentered(font, text, Game.ClientW2(), Game.ClientH2()-250, -24);
		b.SetColor(1.0f, 1.0f, 1.0f, 1);

		//Кнопка "Влево"
		if(currentitem>0)
		{
			// The left arrow is drawn and checked only when a previous item exists.
			left.SetScale(1.0f, 1.0f);
			left.Update(dt);
			if(left.IsTouched()) left.SetScale(1.1f, 1.1f);
			left.Draw(b);
			if(left.IsClicked())
			{
				Touch.SetDispatch(true);
				currentitem--;
				
				SetDescription();
				
				// The new current item starts one slot (150 pixels) to the left and slides to the
				// centre as offset decays.
				offset = -1.0f;
				
				Game.Play(click);
			}
		}
		
		//Кнопка "Вправо"
		if(currentitem<items.size-1)
		{
			right.SetScale(1.0f, 1.0f);
			right.Update(dt);
			if(right.IsTouched()) right.SetScale(1.1f, 1.1f);
			right.Draw(b);
			if(right.IsClicked()) 
			{
				Touch.SetDispatch(true);
				currentitem++;
				
				SetDescription();
				
				// Mirror of the left arrow: the new item starts 150 pixels right of centre.
				offset = +1.0f;
				
				Game.Play(click);
			}
		}
		
		//Рисуем предметы
		DrawItem(b, dt, currentitem-1, offset-1.0f, isshop);
		// The neighbours sit one slot either side. DrawItem skips indices outside the list, so the
		// ends need no checks here.
		DrawItem(b, dt, currentitem, offset,isshop);
		DrawItem(b, dt, currentitem+1, offset+1.0f,isshop);
		
		//Описание предмета
		b.Zoom((1.0f - menu_offset/4.0f)*0.8f);
		
		if(isshop) b.SetColor(0.7f, 0.8f, 0.92f, 1);
		// The description slides 40 pixels per slot along with the items.
		label.SetX(Game.ClientW2()-400+offset*40);
		// Only the shop sets Y to 60 past the centre. Otherwise the label keeps the Y given in
		// Init.
		if(isshop)label.SetY(Game.ClientH2()+60);
		label.SetScale(0.7f);
		label.Draw(b);
		b.SetWhiteColor();
		b.Zoom(1.0f - menu_offset/4.0f);
		
		//Кнопка закрытия
		close.SetX(Game.ClientW2()+240);
		close.SetY(Game.ClientH2()-200);
		close.SetScale(1.0f, 1.0f);
		close.Update(dt);
		if(close.IsTouched()) close.SetScale(1.1f, 1.1f);
		close.Draw(b);
		if(close.IsClicked()) 
		{
			Game.Play(ok);
			Touch.SetDispatch(true);
			
			// A non-shop close goes to the game scene. In a shop, only InitFoodShop sets
			// productsscene, so a null value means this is the protein shop.
			if(!isshop)
				gamescene.SetState(State.Game); //Игра
			else
				if(productsscene!=null)
				{
					productsscene.STATE = State.Game; 
				}
				else
				{
					proteinescene.STATE = State.Game;
				}
		}
		
		//Если пересены в рабочую область
		if(!isshop)
			if(Touch.IsRectangleTouched(Game.ClientW2()-100, Game.ClientH2()-inv_offset-100,200, 200)>-1)
				if(items.size>0)
					MakeDrag();
		
		// The zoom is reset so that later drawing is not affected.
		b.Zoom(1.0f);
		
		// Both animations decay by the same factor. At 60 fps each frame divides by about 1.133,
		// so after 30 frames (half a second) a value of 1 has fallen to about 0.023.
		menu_offset /= (1.0f+8*dt);
		offset /= (1.0f+8*dt);
	}
	
	//Возвращает текущий предмет
	public InventoryItem GetCurrentItem()
	{
		// Looks up the template for the selected id, so the list must not be empty.
		return prepareditems.get(items.get(currentitem));
	}
	
	//Убирает предмет из массива (Если вы продали его)
	public void RemoveItem(int id)
	{
		// Scans from the end and removes only one matching id, so other copies of the same id
		// stay.
		for(int i=items.size-1;i>=0;i--) //Убираем из массива
		{
			if(items.get(i) == id)
			{
				items.removeIndex(i);
				break;
			}
		}
		// The selection stays within the list, and the description follows it.
		currentitem = Math.max(0, Math.min(currentitem, items.size-1));
		SetDescription();
	}
	
	//Начать перетаскивание
	private void MakeDrag()
	{
		//Индекс элемента
		if(prepareditems.get(items.get(currentitem)).GetType()==ItemType.Interior)
			gamescene.SetState(State.DragInterior);
	}
	
	//Текущие текст
	private void SetDescription()
	{
		// An empty list blanks the label instead of reading an item.
		if(items.size>0)
		{
			label.SetText(prepareditems.get(items.get(currentitem)).GetDescription());
		}
		else
			label.SetText("");
			
	}
	
	//Нарисовать предмет
	private void DrawItem(Batch b, float dt, int number, float acc, boolean isshop)
	{
		if(number<0 || number>=items.size) return;
		
		InventoryItem item = prepareditems.get(items.get(number));
		
		// acc is the distance in slots. x moves 150 pixels per slot and the scale is 1 -
		// |acc|*0.5, so the centre item draws at 1.0 and its neighbours at 0.5.
		b.DrawRegionCentered(ico_back, Game.ClientW2()+acc*150, Game.ClientH2()-inv_offset, 1.0f-Math.abs(acc)*0.5f,false);
		b.DrawRegionCentered(item.GetIco(), Game.ClientW2()+acc*150, Game.ClientH2()-inv_offset, 1.0f-Math.abs(acc)*0.5f,false);
		
		//Выводим цену
		if(isshop)
		{
			b.SetColor(1.0f, 0.2f, 0.0f, 1);
			// The price is red, raised 60 pixels for the centre item and 20 pixels less per slot
			// away.
			b.DrawTextCentered(font, Integer.toString(item.GetCost())+"$",
					Game.ClientW2()+acc*150, Game.ClientH2()-inv_offset+60-20*TripleMath.Abs(acc), -20, 1.0f-Math.abs(acc)*0.5f);
			b.SetWhiteColor();
		}
		
	}

}
