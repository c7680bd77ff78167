/*
 * Builds one item of the game's shop and inventory from a numeric id. The constructor fills every
 * field from a fixed chain of id tests and looks up each sprite by name in the "inventory" atlas
 * of the given TripleManager; the getters then read those values back. Ids 0 to 21 are Interior
 * furniture with a placed sprite and an icon, 22 to 32 are Food whose icon depends on how much is
 * left, and 33 to 38 are Proteine items with only an icon. Of the private fields, only capacity
 * has a setter, and GetIco reads it as an array index, so the two must agree on range. Name and
 * description come in two languages, chosen on each call by Game.ENGLISH.
 */
package com.ObveNex.BBSimulator;

import com.ObveNex.BBSimulator.states.ObjectAction;
import com.ObveNex.BBSimulator.states.ObjectActionType;
import com.badlogic.gdx.utils.Array;

import triple.gdx.Atlas;
import triple.gdx.Region;
import triple.gdx.TripleButton;
import triple.gdx.TripleManager;

public class InventoryItem 
{

	/**
	 * Kept exactly as passed, even when no branch of the constructor matches it.
	 */
	private int id;
	/**
	 * Stays null when the id matches no branch; GetIco then falls through to ico, which is also
	 * null for such an item.
	 */
	private ItemType type;
	private String name;
	private String description;
	/**
	 * Returned instead of name when Game.ENGLISH is false; for ids 23 to 38 name and rusname hold
	 * the same text, so the language switch changes nothing for them.
	 */
	private String rusname;
	private String rusdescription;
	/**
	 * Public and set only by branches 0 to 21; every other id keeps 0.
	 */
	public int w;
	private int cost;
	/**
	 * Sell value. Most interior branches compute cost/2 with integer division, for example cost 30
	 * gives 15 and cost 2000 gives 1000. Ids 1 and 18 assign it directly, and every food and
	 * Proteine branch sets 0.
	 */
	private int sold;
	/**
	 * For each interior branch this matches the "+N XP" written in both description strings, for
	 * example 100 for id 14. The text is separate, so a change here must be repeated in both
	 * strings.
	 */
	private int xp;
	/**
	 * Sprite for the placed item. Only ids 0 to 21 set it, so it stays null for food and Proteine
	 * items, and Crop then throws NullPointerException.
	 */
	private Region region;
	/**
	 * Set by interior and Proteine branches; food branches leave it null because GetIco takes
	 * their icon from foodregion instead.
	 */
	private Region ico;
	/**
	 * One icon per remaining portion, indexed by capacity in GetIco. The array has five slots, 0
	 * to 4, but each food branch fills at most slots 0 to 3, and the egg only 0 and 1, so any slot
	 * a branch leaves unset stays null.
	 */
	private Region [] foodregion = new Region[5];
	/**
	 * Lower end of a range paired with growmusclesamountmax. Food branches use fractions, such as
	 * 0.2 to 0.6 for the egg, and Proteine branches use whole numbers, such as 3 to 7 for id 33;
	 * interior items and several foods keep 0.
	 */
	private float growmusclesamountmin = 0;
	private float growmusclesamountmax = 0;
	/**
	 * Set only by the Proteine branches, for example 1 to 3 for id 38; every other id keeps 0.
	 * Each branch stores positive numbers, including ids 36 and 38.
	 */
	private float giramountmin = 0;
	private float giramountmax = 0;
	/**
	 * Set only by food branches, from 10 for ids 28 and 29 up to 40 for id 26. Each value equals
	 * the percentage written in that food's description.
	 */
	private float hungryamount = 0;
	/**
	 * Portions left. Each food branch starts it equal to max_capacity, between 1 and 3, and GetIco
	 * uses it as an index into foodregion, so for food it must stay within 0 to 4.
	 */
	private int capacity = 0;
	/**
	 * Set equal to the starting capacity in each food branch; SetCapacity does not consult it.
	 */
	private int max_capacity = 0;
	/**
	 * Public, with initializer 6. Food and Proteine branches overwrite it, but interior branches
	 * and unknown ids never do, so those items keep 6.
	 */
	public int belok = 6;
	/**
	 * Only id 6 assigns it, with 14; every other item returns 0 from GetYOffset.
	 */
	private int yoffset;
	
	/**
	 * Public list of actions offered for the item. Right after construction, index 0 holds the
	 * Destroy action, and only ids 17 and 18 add a second, Use, entry.
	 */
	public Array<ObjectAction> actions = new Array<ObjectAction>();
	
	/**
	 * The chain of id tests runs once. An id outside 0 to 38 matches no branch, which leaves type,
	 * names, sprites and numbers at their defaults (null or 0, with belok 6), while the Destroy
	 * action is still added. Every branch reads its regions from the atlas fetched at the start.
	 */
	public InventoryItem(TripleManager assets, int id) 
	{
		this.id = id;
		Atlas atlas  = assets.GetAtlas("inventory");
		
		// Added before the id tests, so it is present for every id, including ones no branch
		// handles, and comes ahead of any Use action.
		actions.add(new ObjectAction(new TripleButton(atlas.GetRegionByName("demontage_1"), atlas.GetRegionByName("demontage_2")), ObjectActionType.Destroy));
		
		// Branches 0 to 21 all set type Interior, a region with a matching "_ico" icon, w, cost,
		// sold and xp, and leave the food and Proteine fields at their defaults.
		if (id == 0)
		{
			type = ItemType.Interior;
			name = "Hobo style sofa.";
			description = "Old sofa used by poor homeless hobo. Smells like shit. (+2XP)";
			rusname = "Диван бомжа.";
			rusdescription = "Простой, использованный ранее бомжом, диван. Воняет мочой. (+2XP)";
			w = 338;
			cost = 30;
			sold = cost/2;
			xp = 2;
			region = atlas.GetRegionByName("sofa_bomg");
			ico = atlas.GetRegionByName("sofa_bomg_ico");
		}
		else if (id == 1)
		{
			type = ItemType.Interior;
			name = "Good looking sofa.";
			description = "That’s a good one, stylish and accurate. (+5XP)";
			rusname = "Хороший диван.";
			rusdescription = "Отличный диван для посиделок, стильный и аккуратный. Шик. (+5XP)";
			w = 351;
			cost = 70;
			sold = 30;
			xp = 5;
			region = atlas.GetRegionByName("sofa_norm");
			ico = atlas.GetRegionByName("sofa_norm_ico");
		}
		else if (id == 2)
		{
			type = ItemType.Interior;
			name = "Mini-Fridge.";
			description = "A cheap mini-fridge made in USSR. Loud and smells like fish. 4 food slots. (+3XP)";
			rusname = "Мини-Холодильник.";
			rusdescription = "Дешевый мини-холодильник производства СССР. Шумит и пахнет рыбой. Имеет 4 слота для еды. (+3XP)";
			w = 182;
			cost = 20;
			sold = cost/2;
			xp = 3;
			region = atlas.GetRegionByName("holod_1");
			ico = atlas.GetRegionByName("holod_1_ico");
		}
		else if (id == 3)
		{
			type = ItemType.Interior;
			name = "Hippie style fridge.";
			description = "A cheap looking hippie style fridge. Covered in bubble gum stickers. Has 7 inventory slots for food. (+7XP)";
			rusname = "Холодильник хиппаря.";
			rusdescription = "Простоватый холодильник патлатого хиппаря. Обклеен фантиками из под жвачки. Имеет 7 слотов для еды. (+7XP)";
			w = 182;
			cost = 50;
			sold = cost/2;
			xp = 7;
			region = atlas.GetRegionByName("holod_2");
			ico = atlas.GetRegionByName("holod_2_ico");
		}
		else if (id == 4)
		{
			type = ItemType.Interior;
			name = "Perfect fridge.";
			description = "A perfect looking stylish lux premium-ass class fridge made out of a black alluminium. Has 12 inventory slots for food. (+70XP)";
			rusname = "Шикарный холодильник.";
			rusdescription = "Отличный холодильник люкс класса из цельного куска черного алюминия. Имеет 12 слотов для еды. (+70XP)";
			w = 182;
			cost = 2000;
			sold = cost/2;
			xp = 70;
			region = atlas.GetRegionByName("holod_3");
			ico = atlas.GetRegionByName("holod_3_ico");
		}
		else if (id == 5)
		{
			type = ItemType.Interior;
			name = "Poor style bed.";
			description = "A very cheap bed for a poor owner. Smells of sweat and rats. (+2XP)";
			rusname = "Раскривушка студента.";
			rusdescription = "Дешевая альтернатива кровати для нищих студентов. Подчеркивает бедность владельца. Немного воняет потом и крысами. (+2XP)";
			w = 405;
			cost = 30;
			sold = cost/2;
			xp = 2;
			region = atlas.GetRegionByName("raskriv");
			ico = atlas.GetRegionByName("raskriv_ico");
		}
		else if (id == 6)
		{
			type = ItemType.Interior;
			name = "Good bed.";
			description = "A stylish design, soft and warm. That’s what you need for a good sleep. (+6XP)";
			rusname = "Стильная кровать.";
			rusdescription = "Стильная дизайнерская кровать, мягкая и теплая, то, что нужно. (+6XP)";
			w = 493;
			cost = 80;
			sold = cost/2;
			xp = 6;
			// The only branch that assigns yoffset, so GetYOffset returns 14 for this item and 0
			// for all others.
			yoffset = 14;
			region = atlas.GetRegionByName("krovat");
			ico = atlas.GetRegionByName("krovat_ico");
		}
		else if (id == 7)
		{
			type = ItemType.Interior;
			name = "Gas-stove.";
			description = "An old gas-stove from the ancient times. Covered in rust. Has 3 cooking slots. (+2XP)";
			rusname = "Газовая плита.";
			rusdescription = "Старая газовая плита времен динозавров. Покрыта ржавчиной. Имеет 3 слота для приготовления пищи. (+2XP)";
			w = 200;
			cost = 20;
			sold = cost/2;
			xp = 2;
			region = atlas.GetRegionByName("plita_1");
			ico = atlas.GetRegionByName("plita_1_ico");
		}
		else if (id == 8)
		{
			type = ItemType.Interior;
			name = "Electric-stove.";
			description = "This is a good electric-stove, cooks fast. Looks great, just great. (+50XP)";
			rusname = "Электро-плита.";
			rusdescription = "Отличная электро-плита, быстро готовит и выглядит на отлично. Просто прелестно. (+50XP)";
			w = 208;
			cost = 400;
			sold = cost/2;
			xp = 50;
			region = atlas.GetRegionByName("plita_2");
			ico = atlas.GetRegionByName("plita_2_ico");
		}
		else if (id == 9)
		{
			type = ItemType.Interior;
			name = "Table.";
			description = "A cheap table made out of recycled wood. Could handle some crap on it. (+3XP)";
			rusname = "Стол.";
			rusdescription = "Дешевый стол из ДСП. Можно класть на него всякое барахло. (+3XP)";
			w = 252;
			cost = 40;
			sold = cost/2;
			xp = 3;
			region = atlas.GetRegionByName("stol_1");
			ico = atlas.GetRegionByName("stol_1_ico");
		}
		else if (id == 10)
		{
			type = ItemType.Interior;
			name = "Pefrect table.";
			description = "A beautiful table, piece of art for a successful person. (+15XP)";
			rusname = "Отличный стол.";
			rusdescription = "Красивый ухоженный стол для уважающего себя хозяина. Подчеркивает успешность. (+15XP)";
			w = 270;
			cost = 150;
			sold = cost/2;
			xp = 15;
			region = atlas.GetRegionByName("stol_2");
			ico = atlas.GetRegionByName("stol_2_ico");
		}
		else if (id == 11)
		{
			type = ItemType.Interior;
			name = "Stool.";
			description = "A cheap stool to keep your ass on. Gives some charm to your apartment. (+1XP)";
			rusname = "Табуретка.";
			rusdescription = "Дешевая подставка под задницу. Немного декорирует помещение. (+1XP)";
			w = 114;
			cost = 10;
			sold = cost/2;
			xp = 1;
			region = atlas.GetRegionByName("stul_1");
			ico = atlas.GetRegionByName("stul_1_ico");
		}
		else if (id == 12)
		{
			type = ItemType.Interior;
			name = "Chair.";
			description = "A very good and comfortable chair. (+2XP)";
			rusname = "Стул.";
			rusdescription = "Качественный стильный стул. (+2XP)";
			w = 91;
			cost = 30;
			sold = cost/2;
			xp = 2;
			region = atlas.GetRegionByName("stul_2");
			ico = atlas.GetRegionByName("stul_2_ico");
		}
		else if (id == 13)
		{
			type = ItemType.Interior;
			name = "Old TV.";
			description = "Some old brainwashing device, made out of rusty cans. Could be used to watch some lousy tv shows. (+7XP)";
			rusname = "Старый телек.";
			rusdescription = "Убогий старый зомбоящик, собранный из старых деталей. Подойдет смотреть “голубой огонек” и телемост президента. (+7XP)";
			w = 189;
			cost = 70;
			sold = cost/2;
			xp = 7;
			region = atlas.GetRegionByName("tv_1");
			ico = atlas.GetRegionByName("tv_1_ico");
		}
		else if (id == 14)
		{
			type = ItemType.Interior;
			name = "LCD TV.";
			description = "This cool-ass TV will make his owner even more successful and respectful around the hood.Nuff said. (+100XP)";
			rusname = "ЖК ТВ.";
			rusdescription = "Крутой телек, чтобы приятно провести время. Только уважающий себя человек купит такое. (+100XP)";
			w = 246;
			cost = 3000;
			sold = cost/2;
			xp = 100;
			region = atlas.GetRegionByName("tv_2");
			ico = atlas.GetRegionByName("tv_2_ico");
		}
		else if (id == 15)
		{
			type = ItemType.Interior;
			name = "Ancient style cabinet.";
			description = "An old ancient grandma’s cabinet. Creaking doors, with moth inside. Has 5 clothing slots. (+5XP)";
			rusname = "Старинный шкаф.";
			rusdescription = "Старинный шкаф времен твоей прабабушки. Скрипит и полон моли. Имеет 5 слотов для одежды. (+5XP)";
			w = 214;
			cost = 50;
			sold = cost/2;
			xp = 5;
			region = atlas.GetRegionByName("shkaf_2");
			ico = atlas.GetRegionByName("shkaf_2_ico");
		}
		else if (id == 16)
		{
			type = ItemType.Interior;
			name = "Good cabinet.";
			description = "A good looking cabinet. Modern look, very comfortable. Has 8 clothing slots. (+7XP)";
			rusname = "Хороший шкаф.";
			rusdescription = "Отличный современный шкаф. Простой дизайн, но очень удобный. Имеет 8 слотов для одежды. (+7XP)";
			w = 214;
			cost = 70;
			sold = cost/2;
			xp = 7;
			region = atlas.GetRegionByName("shkaf_1");
			ico = atlas.GetRegionByName("shkaf_1_ico");
		}
		else if (id == 17)
		{
			// Toilets, ids 17 and 18, are the only items given a Use action. It carries
			// PlayerState.Toilet and is appended after the Destroy action added at the start.
			actions.add(new ObjectAction(new TripleButton(atlas.GetRegionByName("interact_1"), atlas.GetRegionByName("interact_2")), ObjectActionType.Use, PlayerState.Toilet));
			
			type = ItemType.Interior;
			name = "Toilet.";
			description = "A cheap toilet to poop in. Could be better and could be worse. Just OK thing to have. Well-well. (+2XP)";
			rusname = "Унитаз.";
			rusdescription = "Дешевый унитаз из гипса. Не самый хороший, но и не самый плохой. Вполне подойдет для начала. (+2XP)";
			w = 130;
			cost = 30;
			sold = cost/2;
			xp = 2;
			region = atlas.GetRegionByName("unitaz_1");
			ico = atlas.GetRegionByName("unitaz_1_ico");
		}
		else if (id == 18)
		{
			actions.add(new ObjectAction(new TripleButton(atlas.GetRegionByName("interact_1"), atlas.GetRegionByName("interact_2")), ObjectActionType.Use, PlayerState.Toilet));
			
			type = ItemType.Interior;
			name = "Golden toilet.";
			description = "A freaking golden toilet. Extremely expensive. Only the most successful person could poop in this. JUST PERFECT. (+130XP)";
			rusname = "Унитаз золотой.";
			rusdescription = "Невероятно дорогой унитаз из цельного куска золота! Только лучший сможет позволить себе класть свой сральник на такое. Просто блеск. (+130XP)";
			w = 130;
			cost = 4000;
			sold = 15;
			xp = 130;
			region = atlas.GetRegionByName("unitaz_2");
			ico = atlas.GetRegionByName("unitaz_2_ico");
		}
		else if (id == 19)
		{
			type = ItemType.Interior;
			name = "Vanna.";
			description = "A plain bathtub. Nothing fancy, but you can wash in it. (+3XP)";
			rusname = "Ванна.";
			rusdescription = "Обычная ванна. Ничего особенного, но помыться в ней можно. (+3XP)";
			w = 286;
			cost = 100;
			sold = cost/2;
			xp = 3;
			region = atlas.GetRegionByName("vanna_1");
			ico = atlas.GetRegionByName("vanna_1_ico");
		}
		else if (id == 20)
		{
			type = ItemType.Interior;
			name = "Rich style buthtub.";
			description = "This buthtub is a real piece of art, has golden parts in it and looks fantastic. (+70XP)";
			rusname = "Ванна богача.";
			rusdescription = "Эта ванна настоящее произведение искусства. Имеет в себе золотые элементы, что повышает ее значимость. Не для нищих. (+70XP)";
			w = 351;
			cost = 2000;
			sold = cost/2;
			xp = 70;
			region = atlas.GetRegionByName("vanna_2");
			ico = atlas.GetRegionByName("vanna_2_ico");
		}
		else if (id == 21)
		{
			type = ItemType.Interior;
			name = "Jacuzzi.";
			description = "A jacuzzi in your house is a dream - a very expensive dream. What more could you ask for? (+35XP)";
			rusname = "Джакузи.";
			rusdescription = "Стильное джакузи дома - мечта любого, а за мечту надо платить. Лучше просто некуда. (+35XP)";
			w = 312;
			cost = 1000;
			sold = cost/2;
			xp = 35;
			region = atlas.GetRegionByName("vanna_3");
			ico = atlas.GetRegionByName("vanna_3_ico");
		}
		else if (id == 22)
		{
			// Food branches 22 to 32 leave region and ico unset and fill foodregion instead. The
			// egg starts at capacity 1, so GetIco first returns egg_1, and egg_0 once capacity is
			// set to 0.
			type = ItemType.Food;
			name = "Egg.";
			description = "Яйцо. 6 белка в одном, уталяет голод на 20% (0,2-0,6%) к росту мышц в течение часа.";
			rusname = "Яйцо.";
			rusdescription = "Яйцо. 6 белка в одном, уталяет голод на 20% (0,2-0,6%) к росту мышц в течение часа.";
			capacity = 1;
			hungryamount = 20;
			growmusclesamountmin = 0.2f; 
			growmusclesamountmax = 0.6f;
			max_capacity = 1;
			belok = 6;
			cost = 1;
			sold = 0;
			xp = 0;
			foodregion[0] = atlas.GetRegionByName("egg_0");
			foodregion[1] = atlas.GetRegionByName("egg_1");
		}
		else if (id == 23)
		{
			type = ItemType.Food;
			name = "Протеиновый батончик.";
			description = "Протеиновый батончик. 30 белка + (0,3-0,5%) к росту мышц в течение часа. уталяет голод на 20%.";
			rusname = "Протеиновый батончик.";
			rusdescription = "Протеиновый батончик. 30 белка + (0,3-0,5%) к росту мышц в течение часа. уталяет голод на 20%.";
			capacity = 3;
			hungryamount = 20;
			growmusclesamountmin = 0.3f;
			growmusclesamountmax = 0.5f;
			max_capacity = 3;
			belok = 30;
			cost = 4;
			sold = 0;
			xp = 0;
			// Slots 0 to 3 match capacities 0 to 3. A full bar at capacity 3 shows protein_3, and
			// after SetCapacity(1) GetIco returns protein_1.
			foodregion[0] = atlas.GetRegionByName("protein_0");
			foodregion[1] = atlas.GetRegionByName("protein_1");
			foodregion[2] = atlas.GetRegionByName("protein_2");
			foodregion[3] = atlas.GetRegionByName("protein_3");
		}
		else if (id == 24)
		{
			type = ItemType.Food;
			name = "Шоколад.";
			description = "Шоколад. Уталяет голод на 20%.";
			rusname = "Шоколад.";
			rusdescription = "Шоколад. Уталяет голод на 20%.";
			capacity = 3;
			hungryamount = 20;
			growmusclesamountmin = 0;
			growmusclesamountmax = 0;
			max_capacity = 3;
			belok = 0;
			cost = 1;
			sold = 0;
			xp = 0;
			foodregion[0] = atlas.GetRegionByName("chocolate_0");
			foodregion[1] = atlas.GetRegionByName("chocolate_1");
			foodregion[2] = atlas.GetRegionByName("chocolate_2");
			foodregion[3] = atlas.GetRegionByName("chocolate_3");
		}
		else if (id == 25)
		{
			type = ItemType.Food;
			name = "Cэндвич.";
			description = "Сэндвич. 6 белка, уталяет голод на 30% (0,1-0,3%) к росту мышц в течение часа.";
			rusname = "Cэндвич.";
			rusdescription = "Сэндвич. 6 белка, уталяет голод на 30% (0,1-0,3%) к росту мышц в течение часа.";
			capacity = 2;
			max_capacity = 2;
			hungryamount = 30;
			growmusclesamountmin = 0.1f;
			growmusclesamountmax = 0.3f;
			belok = 6;
			cost = 2;
			sold = 0;
			xp = 0;
			foodregion[0] = atlas.GetRegionByName("sandwitch_0");
			foodregion[1] = atlas.GetRegionByName("sandwitch_1");
			foodregion[2] = atlas.GetRegionByName("sandwitch_2");
			foodregion[3] = atlas.GetRegionByName("chocolate_3");
		}
		else if (id == 26)
		{
			type = ItemType.Food;
			name = "Гамбургер.";
			description = "Гамбургер. 2 белка, уталяет голод на 40% +(0,1%) к росту мышц в течение часа.";
			rusname = "Гамбургер.";
			rusdescription = "Гамбургер. 2 белка, уталяет голод на 40% +(0,1%) к росту мышц в течение часа.";
			capacity = 2;
			max_capacity = 2;
			hungryamount = 40;
			growmusclesamountmin = 0.1f;
			growmusclesamountmax = 0.1f;
			belok = 2;
			cost = 3;
			sold = 0;
			xp = 0;
			foodregion[0] = atlas.GetRegionByName("gamburger_0");
			foodregion[1] = atlas.GetRegionByName("gamburger_1");
			foodregion[2] = atlas.GetRegionByName("gamburger_2");
			foodregion[3] = atlas.GetRegionByName("chocolate_3");
		}
		else if (id == 27)
		{
			type = ItemType.Food;
			name = "Кола.";
			description = "Кола. Уталяет голод на 15%.";
			rusname = "Кола.";
			rusdescription = "Кола. Уталяет голод на 15%.";
			capacity = 3;
			max_capacity = 3;
			hungryamount = 15;
			growmusclesamountmin = 0;
			growmusclesamountmax = 0;
			belok = 0;
			cost = 1;
			sold = 0;
			xp = 0;
			foodregion[0] = atlas.GetRegionByName("cola_0");
			foodregion[1] = atlas.GetRegionByName("cola_1");
			foodregion[2] = atlas.GetRegionByName("cola_2");
			foodregion[3] = atlas.GetRegionByName("cola_3");
		}
		else if (id == 28)
		{
			type = ItemType.Food;
			name = "Арбуз.";
			description = "Арбуз. Уталяет голод на 10%.";
			rusname = "Арбуз.";
			rusdescription = "Арбуз. Уталяет голод на 10%.";
			capacity = 3;
			max_capacity = 3;
			hungryamount = 10;
			growmusclesamountmin = 0;
			growmusclesamountmax = 0;
			belok = 0;
			cost = 2;
			sold = 0;
			xp = 0;
			foodregion[0] = atlas.GetRegionByName("arbuz_0");
			foodregion[1] = atlas.GetRegionByName("arbuz_1");
			foodregion[2] = atlas.GetRegionByName("arbuz_2");
			foodregion[3] = atlas.GetRegionByName("arbuz_3");
		}
		else if (id == 29)
		{
			type = ItemType.Food;
			name = "Мороженое.";
			description = "Мороженое. Уталяет голод на 10%.";
			rusname = "Мороженое.";
			rusdescription = "Мороженое. Уталяет голод на 10%.";
			capacity = 3;
			max_capacity = 3;
			hungryamount = 10;
			growmusclesamountmin = 0;
			growmusclesamountmax = 0;
			belok = 0;
			cost = 1;
			sold = 0;
			xp = 0;
			foodregion[0] = atlas.GetRegionByName("morogenoe_0");
			foodregion[1] = atlas.GetRegionByName("morogenoe_1");
			foodregion[2] = atlas.GetRegionByName("morogenoe_2");
			foodregion[3] = atlas.GetRegionByName("morogenoe_3");
		}
		else if (id == 30)
		{
			type = ItemType.Food;
			name = "Миска риса.";
			description = "Миска риса. Уталяет голод на 20% (0,2-0,4%) к росту мышц в течение часа.";
			rusname = "Миска риса.";
			rusdescription = "Миска риса. Уталяет голод на 20% (0,2-0,4%) к росту мышц в течение часа.";
			capacity = 2;
			max_capacity = 2;
			hungryamount = 20;
			growmusclesamountmin = 0.2f;
			growmusclesamountmax = 0.4f;
			belok = 0;
			cost = 4;
			sold = 0;
			xp = 0;
			foodregion[0] = atlas.GetRegionByName("ris_0");
			foodregion[1] = atlas.GetRegionByName("ris_1");
			foodregion[2] = atlas.GetRegionByName("ris_2");
			foodregion[3] = atlas.GetRegionByName("morogenoe_3");
		}
		else if (id == 31)
		{
			type = ItemType.Food;
			name = "Жареная рыба.";
			description = "Жареная рыба. Уталяет голод на 30% (0,3-0,7%) к росту мышц в течение часа.";
			rusname = "Жареная рыба.";
			rusdescription = "Жареная рыба. Уталяет голод на 30% (0,3-0,7%) к росту мышц в течение часа.";
			capacity = 3;
			max_capacity = 3;
			hungryamount = 30;
			growmusclesamountmin = 0.3f;
			growmusclesamountmax = 0.7f;
			belok = 0;
			cost = 5;
			sold = 0;
			xp = 0;
			foodregion[0] = atlas.GetRegionByName("fish_0");
			foodregion[1] = atlas.GetRegionByName("fish_1");
			foodregion[2] = atlas.GetRegionByName("fish_2");
			foodregion[3] = atlas.GetRegionByName("fish_3");
		}
		else if (id == 32)
		{
			type = ItemType.Food;
			name = "Стейк.";
			description = "Стейк. Уталяет голод на 35% (0,3-0,8%) к росту мышц в течение часа.";
			rusname = "Стейк.";
			rusdescription = "Стейк. Уталяет голод на 35% (0,3-0,8%) к росту мышц в течение часа.";
			capacity = 2;
			max_capacity = 2;
			hungryamount = 35;
			growmusclesamountmin = 0.3f;
			growmusclesamountmax = 0.8f;
			belok = 0;
			cost = 6;
			sold = 0;
			xp = 0;
			foodregion[0] = atlas.GetRegionByName("steik_0");
			foodregion[1] = atlas.GetRegionByName("steik_1");
			foodregion[2] = atlas.GetRegionByName("steik_2");
			foodregion[3] = atlas.GetRegionByName("steik_3");
		}
		else if (id == 33)
		{
			// Branches 33 to 38 are Proteine items. They set no region and no food icons, and keep
			// capacity 0; they store only an ico plus the growth ranges, and GetIco returns that
			// ico because the type is not Food.
			type = ItemType.Proteine;
			name = "Витамин S.";
			description = "Витамин S - дает прирост сухой мышечной массы (+3-7) и жира (+1-5) в течение 1 часа времени в игре.";
			rusname = "Витамин S.";
			rusdescription = "Витамин S - дает прирост сухой мышечной массы (+3-7) и жира (+1-5) в течение 1 часа времени в игре.";
			capacity = 0;
			max_capacity = 0;
			hungryamount = 0;
			growmusclesamountmin = 3;
			growmusclesamountmax = 7;
			giramountmin = 1;
			giramountmax = 5;
			belok = 0;
			cost = 200;
			sold = 0;
			xp = 0;
			ico = atlas.GetRegionByName("vitamin_s");
		}
		else if (id == 34)
		{
			type = ItemType.Proteine;
			name = "Витамин M.";
			description = "Витамин M - дает прирост сухой мышечной массы (+5-10) и жира (+5-7) в течение 1 часа времени в игре.";
			rusname = "Витамин M.";
			rusdescription = "Витамин M - дает прирост сухой мышечной массы (+5-10) и жира (+5-7) в течение 1 часа времени в игре.";
			capacity = 0;
			max_capacity = 0;
			hungryamount = 0;
			growmusclesamountmin = 5;
			growmusclesamountmax = 10;
			giramountmin = 5;
			giramountmax = 7;
			belok = 0;
			cost = 300;
			sold = 0;
			xp = 0;
			ico = atlas.GetRegionByName("vitamin_m");
		}
		else if (id == 35)
		{
			type = ItemType.Proteine;
			name = "Витамин D.";
			description = "Витамин D - дает прирост сухой мышечной массы (+7-12) и жира (+5-10) в течение 1 часа времени в игре.";
			rusname = "Витамин D.";
			rusdescription = "Витамин D - дает прирост сухой мышечной массы (+7-12) и жира (+5-10) в течение 1 часа времени в игре.";
			capacity = 0;
			max_capacity = 0;
			hungryamount = 0;
			growmusclesamountmin = 7;
			growmusclesamountmax = 12;
			giramountmin = 5;
			giramountmax = 10;
			belok = 0;
			cost = 400;
			sold = 0;
			xp = 0;
			ico = atlas.GetRegionByName("vitamin_d");
		}
		else if (id == 36)
		{
			type = ItemType.Proteine;
			name = "Витамин H.";
			description = "Витамин H - дает прирост сухой мышечной массы (+12 -17) и сжигание жира (-5-10) в течение 1 часа времени в игре.";
			rusname = "Витамин H.";
			rusdescription = "Витамин H - дает прирост сухой мышечной массы (+12 -17) и сжигание жира (-5-10) в течение 1 часа времени в игре.";
			capacity = 0;
			max_capacity = 0;
			hungryamount = 0;
			growmusclesamountmin = 12;
			growmusclesamountmax = 17;
			giramountmin = 5;
			giramountmax = 10;
			belok = 0;
			cost = 600;
			sold = 0;
			xp = 0;
			ico = atlas.GetRegionByName("vitamin_h");
		}
		else if (id == 37)
		{
			type = ItemType.Proteine;
			name = "Витамин T.";
			description = "Витамин T - дает прирост сухой мышечной массы (+9 -15) и жира (+10-15) в течение 1 часа времени в игре.";
			rusname = "Витамин T.";
			rusdescription = "Витамин T - дает прирост сухой мышечной массы (+9 -15) и жира (+10-15) в течение 1 часа времени в игре.";
			capacity = 0;
			max_capacity = 0;
			hungryamount = 0;
			growmusclesamountmin = 9;
			growmusclesamountmax = 15;
			giramountmin = 10;
			giramountmax = 15;
			belok = 0;
			cost = 500;
			sold = 0;
			xp = 0;
			ico = atlas.GetRegionByName("vitamin_t");
		}
		else if (id == 38)
		{
			type = ItemType.Proteine;
			name = "Жиросжигатель Fatburner.";
			description = "Жиросжигатель Fatburner - сжигает жир (1-3%) в течение 1 часа в игре. Делает (-1 экстра %  жира) после кардио сессии.";
			rusname = "Жиросжигатель Fatburner.";
			rusdescription = "Жиросжигатель Fatburner - сжигает жир (1-3%) в течение 1 часа. (-1 экстра %  жира) после кардио сессии.";
			capacity = 0;
			max_capacity = 0;
			hungryamount = 0;
			// The only Proteine branch with no muscle range; it sets only giramountmin and
			// giramountmax, 1 to 3.
			growmusclesamountmin = 0;
			growmusclesamountmax = 0;
			giramountmin = 1;
			giramountmax = 3;
			belok = 0;
			cost = 200;
			sold = 0;
			xp = 0;
			ico = atlas.GetRegionByName("vitamin_f");
		}
	}
	
	public int GetYOffset()
	{
		return yoffset;
	}
	
	public int GetID()
	{
		// Returns the constructor argument even when no branch matched it.
		return id;
	}
	
	/**
	 * Needs a non-null region, which only ids 0 to 21 set; on any other item this call throws
	 * NullPointerException.
	 */
	public void Crop()
	{
		region.Crop(4, 4, 4, 4);
	}
	
	public int GetCapacity()
	{
		return capacity;
	}
	
	/**
	 * Stores the value without checking it against max_capacity or the size of foodregion. For a
	 * food item, GetIco indexes foodregion with it, so a value outside 0 to 4 makes GetIco throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public void SetCapacity(int capacity)
	{
		this.capacity = capacity;
	}
	
	/**
	 * Returns the int field w widened to float; this is 0 for food, Proteine and unknown ids.
	 */
	public float GetW()
	{
		return w;
	}
	
	public ItemType GetType()
	{
		return type;
	}
	
	/**
	 * Example: a cola is built with capacity 3 and returns cola_3; after SetCapacity(0) it returns
	 * cola_0. Non-food items return ico, which is null for an id no branch handled.
	 */
	public Region GetIco()
	{
		// food icons change with how much of the item is left
		if (type == ItemType.Food)
			return foodregion[capacity];
		return ico;
	}
	
	/**
	 * Null for food and Proteine items, since their branches never assign region.
	 */
	public Region GetRegion()
	{
		return region;
	}
	
	/**
	 * 0 for every food and Proteine item; interior values come from the sold rule noted on the
	 * field.
	 */
	public int GetSold()
	{
		return sold;
	}
	
	/**
	 * Checks the language on each call rather than storing a choice in the item. For an id no
	 * branch handled, both fields are null, so this returns null either way.
	 */
	public String GetName()
	{
		return Game.ENGLISH ? name : rusname;
	}
	
	/**
	 * Makes the same language choice as GetName; for ids 22 to 38 both description fields hold the
	 * same text.
	 */
	public String GetDescription()
	{
		return Game.ENGLISH ? description : rusdescription;
	}
	
	/**
	 * Values run from 1 for the cheapest foods up to 4000 for id 18.
	 */
	public int GetCost()
	{
		return cost;
	}
	
}
