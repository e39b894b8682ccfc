/*
 * Stores one vehicle inspection as a LitePal row: each private field of this DataSupport subclass
 * becomes a column, and every value except the int id is kept as a String exactly as given.
 * Objects are filled either field by field through the no-argument constructor and setters, or all
 * at once through the long constructor. The accessors do no checking, conversion or null handling.
 * Values are grouped by part: lights, wipers, oil, filters, fluids, battery, tyres and brakes,
 * safety kit, due dates, vehicle and order identifiers, then tyre pressures.
 */
package com.telletec.comment.entity;

import org.litepal.crud.DataSupport;

/**
 * Extending DataSupport gives instances LitePal's save and delete methods; the class itself adds
 * only state and accessors.
 */
public class LitepalDate extends DataSupport{
	/**
	 * LitePal treats an int field named id as the table's primary key and fills it when a new row
	 * is saved, so it stays 0 in an unsaved object unless set by hand.
	 */
	private int id;
	/**
	 * 远光
	 */
	private String lampFar ; 
	/**
	 * 近光
	 */
	private String lampNear ;
	/**
	 * 转向
	 */
	private String lampTurn ;
	/**
	 * 刹车
	 */
	private String lampBrake ;
	/**
	 * 雾灯
	 */
	private String lampFog ;
	/**
	 * 小灯
	 */
	private String lampSmall ;
	/**
	 * 后背厢灯
	 */
	private String lampBack ;
	/**
	 * 前挡风刮水
	 */
	private String frontWiper ;
	/**
	 * 后挡风刮水
	 */
	private String rearWiper ;
	/**
	 * 机油
	 */
	private String oilPos ;
	/**
	 * 机油
	 */
	private String oilOld ;
	/**
	 * 空滤芯
	 */
	private String filterAir ;
	/**
	 * 空调滤芯
	 */
	private String filterAirConditioner ;
	/**
	 * 防冻液
	 */
	private String antifreezePoint ;
	/**
	 * 防冻液
	 */
	private String antifreezeClarity ;
	/**
	 * 防冻液
	 */
	private String antifreezePos ;
	/**
	 * 制动液
	 */
	private String brakeFluidWater ;
	/**
	 * 制动液
	 */
	private String brakeFluidClarity ;
	/**
	 * 制动液
	 */
	private String brakeFluidPos ;
	/**
	 * 转向液
	 */
	private String turnOilPoint ;
	/**
	 * 转向液
	 */
	private String turnOilPos ;
	/**
	 * 玻璃水
	 */
	private String glassCleaner ;
	/**
	 * 蓄电池
	 */
	private String batteryShape ;
	/**
	 * 蓄电池
	 */
	private String batteryDegree ;
	/**
	 * 蓄电池
	 */
	private String batteryHealthy ;
	/**
	 * 蓄电池
	 */
	private String batteryPilehead ;
	/**
	 * 蓄电池
	 */
	private String batteryIndicator ;
	/**
	 * 前左轮胎
	 */
	private String depthFrontLeft ;
	/**
	 * 前右轮胎
	 */
	private String depthFrontRight ;
	/**
	 * 后左轮胎
	 */
	private String depthRearLeft ;
	/**
	 * 后右轮胎
	 */
	private String depthRearRight ;
	/**
	 * 生产日期
	 */
	private String wheelFrontLeftDate ;
	/**
	 * 前右
	 */
	private String wheelFrontRightDate ;
	/**
	 * 后左
	 */
	private String wheelRearLeftDate ;
	/**
	 * 后右
	 */
	private String wheelRearRightDate ;
	/**
	 * 刹车感觉
	 */
	private String brakeFrontLeft ;
	/**
	 * 刹车感觉
	 */
	private String brakeFrontRight ;
	/**
	 * 刹车感觉
	 */
	private String brakeRearLeft ;
	/**
	 * 刹车感觉
	 */
	private String brakeRearRight ;
	/**
	 * 轮胎老化
	 */
	private String wheelAging ;
	/**
	 * 轮胎磨损
	 */
	private String wheelFace ;
	/**
	 * 轮胎磨损
	 */
	private String wheelSide ;
	/**
	 * 刹车片
	 */
	private String brakeDisc ;
	/**
	 * 备胎
	 */
	private String wheelSpare ;
	/**
	 * 补胎液
	 */
	private String wheelSpareAirConditioner ;
	/**
	 * 灭火器
	 */
	private String fireExtinguisher ;
	/**
	 * 车内配置
	 */
	private String warningSigns ;
	/**
	 * 年检
	 */
	private String detection_overdue ;
	/**
	 * 保险
	 */
	private String insurance_overdue ;
	/**
	 * 下次保养日期
	 */
	private String next_maintian_date ;
	/**
	 * 下次保养里程
	 */
	private String next_maintian_mileage ;
	/**
	 * 车牌号
	 */
	private String carNo ;
	/**
	 * 车系
	 */
	private String carLine ;
	/**
	 * 胎压
	 */
	private String pressureFrontLeft ;
	/**
	 * 胎压
	 */
	private String pressureFrontRight ;
	/**
	 * 胎压
	 */
	private String pressureRearLeft ;
	/**
	 * 胎压
	 */
	private String pressureRearRight ;
	/**
	 * LitePal derives column names from field names, so renaming ordr_id or the other underscore
	 * fields changes which column is read and written.
	 */
	private String ordr_id ;
	/**
	 * 生成默认的构造函数
	 */
	public LitepalDate() {
		// Leaves every String field null and id at 0, for building a record step by step through
		// the setters.
		super();
	}
	/**
	 * Takes every String field in declaration order, from lampFar through ordr_id, with id as the
	 * last parameter. Nearly all parameters share the String type, so two swapped arguments still
	 * compile and silently store values under the wrong column; call sites must follow this order
	 * exactly.
	 */
	public LitepalDate(String lampFar, String lampNear, String lampTurn,
					   String lampBrake, String lampFog, String lampSmall, String lampBack,
					   String frontWiper, String rearWiper, String oilPos, String oilOld,
					   String filterAir, String filterAirConditioner, String antifreezePoint,
					   String antifreezeClarity, String antifreezePos, String brakeFluidWater,
					   String brakeFluidClarity, String brakeFluidPos, String turnOilPoint,
					   String turnOilPos, String glassCleaner, String batteryShape,
					   String batteryDegree, String batteryHealthy, String batteryPilehead,
					   String batteryIndicator, String depthFrontLeft, String depthFrontRight,
					   String depthRearLeft, String depthRearRight, String wheelFrontLeftDate,
					   String wheelFrontRightDate, String wheelRearLeftDate,
					   String wheelRearRightDate, String brakeFrontLeft,
					   String brakeFrontRight, String brakeRearLeft, String brakeRearRight,
					   String wheelAging, String wheelFace, String wheelSide, String brakeDisc,
					   String wheelSpare, String wheelSpareAirConditioner,
					   String fireExtinguisher, String warningSigns,
					   String detection_overdue, String insurance_overdue,
					   String next_maintian_date, String next_maintian_mileage,
					   String carNo, String carLine, String pressureFrontLeft,
					   String pressureFrontRight, String pressureRearLeft,
					   String pressureRearRight, String ordr_id,int id) {
		super();
		// id is stored first although it is passed last; the remaining assignments follow the
		// parameter list one to one.
		this.id = id;
		this.lampFar = lampFar;
		this.lampNear = lampNear;
		this.lampTurn = lampTurn;
		this.lampBrake = lampBrake;
		this.lampFog = lampFog;
		this.lampSmall = lampSmall;
		this.lampBack = lampBack;
		this.frontWiper = frontWiper;
		this.rearWiper = rearWiper;
		// Assignments keep the order of the field declarations, so a new field should go into the
		// declarations, the parameters and the assignments at matching positions.
		this.oilPos = oilPos;
		this.oilOld = oilOld;
		this.filterAir = filterAir;
		this.filterAirConditioner = filterAirConditioner;
		this.antifreezePoint = antifreezePoint;
		this.antifreezeClarity = antifreezeClarity;
		this.antifreezePos = antifreezePos;
		this.brakeFluidWater = brakeFluidWater;
		this.brakeFluidClarity = brakeFluidClarity;
		this.brakeFluidPos = brakeFluidPos;
		this.turnOilPoint = turnOilPoint;
		this.turnOilPos = turnOilPos;
		this.glassCleaner = glassCleaner;
		this.batteryShape = batteryShape;
		this.batteryDegree = batteryDegree;
		this.batteryHealthy = batteryHealthy;
		this.batteryPilehead = batteryPilehead;
		this.batteryIndicator = batteryIndicator;
		this.depthFrontLeft = depthFrontLeft;
		this.depthFrontRight = depthFrontRight;
		this.depthRearLeft = depthRearLeft;
		this.depthRearRight = depthRearRight;
		this.wheelFrontLeftDate = wheelFrontLeftDate;
		this.wheelFrontRightDate = wheelFrontRightDate;
		this.wheelRearLeftDate = wheelRearLeftDate;
		this.wheelRearRightDate = wheelRearRightDate;
		this.brakeFrontLeft = brakeFrontLeft;
		this.brakeFrontRight = brakeFrontRight;
		this.brakeRearLeft = brakeRearLeft;
		this.brakeRearRight = brakeRearRight;
		this.wheelAging = wheelAging;
		this.wheelFace = wheelFace;
		this.wheelSide = wheelSide;
		this.brakeDisc = brakeDisc;
		this.wheelSpare = wheelSpare;
		this.wheelSpareAirConditioner = wheelSpareAirConditioner;
		this.fireExtinguisher = fireExtinguisher;
		this.warningSigns = warningSigns;
		// These five values share their names with fields of AllCheckedInfo, so the two classes
		// expose them under identical getter and setter names.
		this.detection_overdue = detection_overdue;
		this.insurance_overdue = insurance_overdue;
		this.next_maintian_date = next_maintian_date;
		this.next_maintian_mileage = next_maintian_mileage;
		this.carNo = carNo;
		this.carLine = carLine;
		this.pressureFrontLeft = pressureFrontLeft;
		this.pressureFrontRight = pressureFrontRight;
		this.pressureRearLeft = pressureRearLeft;
		this.pressureRearRight = pressureRearRight;
		// No argument is checked; null or empty strings are stored as given.
		this.ordr_id = ordr_id;
	}
	
	/**
	 * Returns 0 for an object built with the no-argument constructor until LitePal saves it or
	 * setId is called.
	 */
	public int getId() {
		return id;
	}
	/**
	 * Sets the key value directly; nothing here checks that it is positive or unique.
	 */
	public void setId(int id) {
		this.id = id;
	}
	/**
	 * The accessors from here to the end are plain pass-throughs: getters return the stored
	 * reference and setters replace it without validation, so null is accepted and kept.
	 */
	public String getLampFar() {
		return lampFar;
	}
	public void setLampFar(String lampFar) {
		this.lampFar = lampFar;
	}
	public String getLampNear() {
		return lampNear;
	}
	public void setLampNear(String lampNear) {
		this.lampNear = lampNear;
	}
	public String getLampTurn() {
		return lampTurn;
	}
	public void setLampTurn(String lampTurn) {
		this.lampTurn = lampTurn;
	}
	public String getLampBrake() {
		return lampBrake;
	}
	public void setLampBrake(String lampBrake) {
		this.lampBrake = lampBrake;
	}
	public String getLampFog() {
		return lampFog;
	}
	public void setLampFog(String lampFog) {
		this.lampFog = lampFog;
	}
	public String getLampSmall() {
		return lampSmall;
	}
	public void setLampSmall(String lampSmall) {
		this.lampSmall = lampSmall;
	}
	public String getLampBack() {
		return lampBack;
	}
	public void setLampBack(String lampBack) {
		this.lampBack = lampBack;
	}
	public String getFrontWiper() {
		return frontWiper;
	}
	public void setFrontWiper(String frontWiper) {
		this.frontWiper = frontWiper;
	}
	public String getRearWiper() {
		return rearWiper;
	}
	public void setRearWiper(String rearWiper) {
		this.rearWiper = rearWiper;
	}
	/**
	 * Oil, filter and fluid values are free text; this class enforces no set of allowed values, so
	 * callers decide what the strings mean.
	 */
	public String getOilPos() {
		return oilPos;
	}
	public void setOilPos(String oilPos) {
		this.oilPos = oilPos;
	}
	public String getOilOld() {
		return oilOld;
	}
	public void setOilOld(String oilOld) {
		this.oilOld = oilOld;
	}
	public String getFilterAir() {
		return filterAir;
	}
	public void setFilterAir(String filterAir) {
		this.filterAir = filterAir;
	}
	public String getFilterAirConditioner() {
		return filterAirConditioner;
	}
	public void setFilterAirConditioner(String filterAirConditioner) {
		this.filterAirConditioner = filterAirConditioner;
	}
	public String getAntifreezePoint() {
		return antifreezePoint;
	}
	public void setAntifreezePoint(String antifreezePoint) {
		this.antifreezePoint = antifreezePoint;
	}
	public String getAntifreezeClarity() {
		return antifreezeClarity;
	}
	public void setAntifreezeClarity(String antifreezeClarity) {
		this.antifreezeClarity = antifreezeClarity;
	}
	public String getAntifreezePos() {
		return antifreezePos;
	}
	public void setAntifreezePos(String antifreezePos) {
		this.antifreezePos = antifreezePos;
	}
	public String getBrakeFluidWater() {
		return brakeFluidWater;
	}
	public void setBrakeFluidWater(String brakeFluidWater) {
		this.brakeFluidWater = brakeFluidWater;
	}
	public String getBrakeFluidClarity() {
		return brakeFluidClarity;
	}
	public void setBrakeFluidClarity(String brakeFluidClarity) {
		this.brakeFluidClarity = brakeFluidClarity;
	}
	public String getBrakeFluidPos() {
		return brakeFluidPos;
	}
	public void setBrakeFluidPos(String brakeFluidPos) {
		this.brakeFluidPos = brakeFluidPos;
	}
	public String getTurnOilPoint() {
		return turnOilPoint;
	}
	public void setTurnOilPoint(String turnOilPoint) {
		this.turnOilPoint = turnOilPoint;
	}
	public String getTurnOilPos() {
		return turnOilPos;
	}
	public void setTurnOilPos(String turnOilPos) {
		this.turnOilPos = turnOilPos;
	}
	public String getGlassCleaner() {
		return glassCleaner;
	}
	public void setGlassCleaner(String glassCleaner) {
		this.glassCleaner = glassCleaner;
	}
	/**
	 * Setters change only the object in memory; the database keeps the old value until the object
	 * is saved again through LitePal.
	 */
	public String getBatteryShape() {
		return batteryShape;
	}
	public void setBatteryShape(String batteryShape) {
		this.batteryShape = batteryShape;
	}
	public String getBatteryDegree() {
		return batteryDegree;
	}
	public void setBatteryDegree(String batteryDegree) {
		this.batteryDegree = batteryDegree;
	}
	public String getBatteryHealthy() {
		return batteryHealthy;
	}
	public void setBatteryHealthy(String batteryHealthy) {
		this.batteryHealthy = batteryHealthy;
	}
	public String getBatteryPilehead() {
		return batteryPilehead;
	}
	public void setBatteryPilehead(String batteryPilehead) {
		this.batteryPilehead = batteryPilehead;
	}
	public String getBatteryIndicator() {
		return batteryIndicator;
	}
	public void setBatteryIndicator(String batteryIndicator) {
		this.batteryIndicator = batteryIndicator;
	}
	/**
	 * Depth values are held as text, so any numeric use needs parsing by the caller, which must
	 * also handle null or non-numeric strings.
	 */
	public String getDepthFrontLeft() {
		return depthFrontLeft;
	}
	public void setDepthFrontLeft(String depthFrontLeft) {
		this.depthFrontLeft = depthFrontLeft;
	}
	public String getDepthFrontRight() {
		return depthFrontRight;
	}
	public void setDepthFrontRight(String depthFrontRight) {
		this.depthFrontRight = depthFrontRight;
	}
	public String getDepthRearLeft() {
		return depthRearLeft;
	}
	public void setDepthRearLeft(String depthRearLeft) {
		this.depthRearLeft = depthRearLeft;
	}
	public String getDepthRearRight() {
		return depthRearRight;
	}
	public void setDepthRearRight(String depthRearRight) {
		this.depthRearRight = depthRearRight;
	}
	/**
	 * The wheel date values carry no format rule here; whatever text is set is returned unchanged.
	 */
	public String getWheelFrontLeftDate() {
		return wheelFrontLeftDate;
	}
	public void setWheelFrontLeftDate(String wheelFrontLeftDate) {
		this.wheelFrontLeftDate = wheelFrontLeftDate;
	}
	public String getWheelFrontRightDate() {
		return wheelFrontRightDate;
	}
	public void setWheelFrontRightDate(String wheelFrontRightDate) {
		this.wheelFrontRightDate = wheelFrontRightDate;
	}
	public String getWheelRearLeftDate() {
		return wheelRearLeftDate;
	}
	public void setWheelRearLeftDate(String wheelRearLeftDate) {
		this.wheelRearLeftDate = wheelRearLeftDate;
	}
	public String getWheelRearRightDate() {
		return wheelRearRightDate;
	}
	public void setWheelRearRightDate(String wheelRearRightDate) {
		this.wheelRearRightDate = wheelRearRightDate;
	}
	/**
	 * The four brake values follow the same front-left, front-right, rear-left, rear-right order
	 * as the depth, date and pressure groups, which is also their order in the long constructor.
	 */
	public String getBrakeFrontLeft() {
		return brakeFrontLeft;
	}
	public void setBrakeFrontLeft(String brakeFrontLeft) {
		this.brakeFrontLeft = brakeFrontLeft;
	}
	public String getBrakeFrontRight() {
		return brakeFrontRight;
	}
	public void setBrakeFrontRight(String brakeFrontRight) {
		this.brakeFrontRight = brakeFrontRight;
	}
	public String getBrakeRearLeft() {
		return brakeRearLeft;
	}
	public void setBrakeRearLeft(String brakeRearLeft) {
		this.brakeRearLeft = brakeRearLeft;
	}
	public String getBrakeRearRight() {
		return brakeRearRight;
	}
	public void setBrakeRearRight(String brakeRearRight) {
		this.brakeRearRight = brakeRearRight;
	}
	public String getWheelAging() {
		return wheelAging;
	}
	public void setWheelAging(String wheelAging) {
		this.wheelAging = wheelAging;
	}
	public String getWheelFace() {
		return wheelFace;
	}
	public void setWheelFace(String wheelFace) {
		this.wheelFace = wheelFace;
	}
	public String getWheelSide() {
		return wheelSide;
	}
	public void setWheelSide(String wheelSide) {
		this.wheelSide = wheelSide;
	}
	public String getBrakeDisc() {
		return brakeDisc;
	}
	public void setBrakeDisc(String brakeDisc) {
		this.brakeDisc = brakeDisc;
	}
	public String getWheelSpare() {
		return wheelSpare;
	}
	public void setWheelSpare(String wheelSpare) {
		this.wheelSpare = wheelSpare;
	}
	public String getWheelSpareAirConditioner() {
		return wheelSpareAirConditioner;
	}
	public void setWheelSpareAirConditioner(String wheelSpareAirConditioner) {
		this.wheelSpareAirConditioner = wheelSpareAirConditioner;
	}
	public String getFireExtinguisher() {
		return fireExtinguisher;
	}
	public void setFireExtinguisher(String fireExtinguisher) {
		this.fireExtinguisher = fireExtinguisher;
	}
	public String getWarningSigns() {
		return warningSigns;
	}
	public void setWarningSigns(String warningSigns) {
		this.warningSigns = warningSigns;
	}
	/**
	 * These underscore-named accessors match the method names in AllCheckedInfo, so code moving
	 * these values between the two classes can pair them by name.
	 */
	public String getDetection_overdue() {
		return detection_overdue;
	}
	public void setDetection_overdue(String detection_overdue) {
		this.detection_overdue = detection_overdue;
	}
	public String getInsurance_overdue() {
		return insurance_overdue;
	}
	public void setInsurance_overdue(String insurance_overdue) {
		this.insurance_overdue = insurance_overdue;
	}
	public String getNext_maintian_date() {
		return next_maintian_date;
	}
	public void setNext_maintian_date(String next_maintian_date) {
		this.next_maintian_date = next_maintian_date;
	}
	public String getNext_maintian_mileage() {
		return next_maintian_mileage;
	}
	public void setNext_maintian_mileage(String next_maintian_mileage) {
		this.next_maintian_mileage = next_maintian_mileage;
	}
	/**
	 * Nothing in this class requires carNo or carLine to be set before the object is saved.
	 */
	public String getCarNo() {
		return carNo;
	}
	public void setCarNo(String carNo) {
		this.carNo = carNo;
	}
	public String getCarLine() {
		return carLine;
	}
	public void setCarLine(String carLine) {
		this.carLine = carLine;
	}
	/**
	 * Pressure values are text like the depths and use the same wheel order.
	 */
	public String getPressureFrontLeft() {
		return pressureFrontLeft;
	}
	public void setPressureFrontLeft(String pressureFrontLeft) {
		this.pressureFrontLeft = pressureFrontLeft;
	}
	public String getPressureFrontRight() {
		return pressureFrontRight;
	}
	public void setPressureFrontRight(String pressureFrontRight) {
		this.pressureFrontRight = pressureFrontRight;
	}
	public String getPressureRearLeft() {
		return pressureRearLeft;
	}
	public void setPressureRearLeft(String pressureRearLeft) {
		this.pressureRearLeft = pressureRearLeft;
	}
	public String getPressureRearRight() {
		return pressureRearRight;
	}
	public void setPressureRearRight(String pressureRearRight) {
		this.pressureRearRight = pressureRearRight;
	}
	/**
	 * Keep the ordr_id spelling in these accessors and the field, since LitePal stores the value
	 * under a column named from the field.
	 */
	public String getOrdr_id() {
		return ordr_id;
	}
	public void setOrdr_id(String ordr_id) {
		this.ordr_id = ordr_id;
	}
	
}
