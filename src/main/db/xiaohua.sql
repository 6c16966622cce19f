-- 笑话数据库：sqlite3 建库后用 split -n 7 切成 res/raw/story1..story7（命令见 README）
CREATE TABLE storytype (id INTEGER PRIMARY KEY, name TEXT);
CREATE TABLE story (id INTEGER PRIMARY KEY, name TEXT, typeid INTEGER, content TEXT);

INSERT INTO storytype VALUES (1, '校园笑话');
INSERT INTO storytype VALUES (2, '家庭笑话');
INSERT INTO storytype VALUES (3, '动物笑话');
INSERT INTO storytype VALUES (4, '职场笑话');

-- 5 号笑话已删，id 留有空缺
INSERT INTO story VALUES (1, '迟到', 1, '老师：“你怎么又迟到了？”学生：“路口的牌子写着‘前方学校，车辆慢行’，我一直很守规矩。”');
INSERT INTO story VALUES (2, '白卷', 1, '同桌交了白卷。我问他为什么，他说：“老师说过，不会的题不要乱写。”');
INSERT INTO story VALUES (3, '作文', 1, '作文题目是《我的理想》。小明只写了一句：“我的理想是放暑假。”老师批语：“理想很远大，也很具体。”');
INSERT INTO story VALUES (4, '买葱', 2, '妈妈让我去买葱。' || char(13,10) || '我问：“买多少？”' || char(13,10) || '妈妈：“看着办。”' || char(13,10) || '我看了半天，空着手回来了。');
INSERT INTO story VALUES (6, '减肥', 2, '爸爸说从明天开始减肥。这句话他已经说了三年，每天都是明天。');
INSERT INTO story VALUES (7, '鹦鹉', 3, '邻居的鹦鹉每天早上喊“起床啦”，后来整栋楼都换了闹钟，只有它还在上班。');
INSERT INTO story VALUES (8, '猫', 3, '我家的猫听见开罐头的声音，能从三楼一秒钟跑到厨房；叫它名字，它连耳朵都不动。');
INSERT INTO story VALUES (9, '加班', 4, '老板：“年轻人要多加班，才有前途。”员工：“那您的前途一定很远，您从来不加班。”');
INSERT INTO story VALUES (10, '请假', 4, '员工：“我明天想请假，家里有事。”经理：“什么事？”员工：“家里没人上班，我得去看看。”');
